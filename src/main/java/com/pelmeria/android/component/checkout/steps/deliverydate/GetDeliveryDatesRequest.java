/*
 * A request that asks the server for a checkout's delivery dates and yields a
 * DeliveryDatesResponse.
 */
package com.pelmeria.android.component.checkout.steps.deliverydate;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.deliverydate.model.DeliveryDatesResponse;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface GetDeliveryDatesRequest extends CheckoutRequest<DeliveryDatesResponse> {

    /**
     * Gives the request the checkout it asks about; set it before the request runs.
     */
    void setCheckoutModel(@NonNull CheckoutModel checkoutModel);
}
