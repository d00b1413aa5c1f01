/*
 * Identifies the place-order request for the component factory. Its single addition, the
 * checkout-id setter, must be called before execute, as the place-order step does after a
 * successful ping.
 */
package com.pelmeria.android.component.checkout.steps.placeorder;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.placeorder.model.OrderResponse;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface PlaceOrderRequest extends CheckoutRequest<OrderResponse> {

    /**
     * Sets ID of current checkout session.
     */
    void setCheckoutId(@NonNull String checkoutId);
}
