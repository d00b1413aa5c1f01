/*
 * A request that asks the server for a checkout's delivery options and yields a
 * DeliveryOptionsResponse; setCheckoutModel names the checkout it asks about.
 */
package com.pelmeria.android.component.checkout.steps.deliveryoption;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.deliveryoption.model.DeliveryOptionsResponse;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface GetDeliveryOptionsRequest extends CheckoutRequest<DeliveryOptionsResponse> {

    void setCheckoutModel(@NonNull CheckoutModel checkoutModel);
}
