/*
 * Fetches the selectable delivery dates for the delivery-date step, with CheckoutRequestBase
 * running sendRequest on a background thread and reporting the result to the delegate.
 * setCheckoutModel must be called before execute: without a model, getCheckoutData throws
 * IllegalStateException, and without a non-empty ID, getCheckoutId throws.
 */
package com.pelmeria.android.component.checkout.steps.deliverydate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.checkout.remoting.CheckoutService;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestBase;
import com.pelmeria.android.component.checkout.steps.deliverydate.model.DeliveryDatesResponse;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Get the delivery date configuration from the server.
 *
 */
@Product(path = "commerce",
    productId = GetDeliveryDatesRequest.class)
public class DefaultGetDeliveryDatesRequest
    extends CheckoutRequestBase<DeliveryDatesResponse, CheckoutService> implements GetDeliveryDatesRequest {
    /**
     * Passed to the base class, which lets the remoting factory cancel the request after a network
     * error even once execution has started; this matches the cancellable spinner the step shows.
     */
    private static final boolean CAN_CANCEL = true;

    public DefaultGetDeliveryDatesRequest() {
        super(CheckoutService.class, CAN_CANCEL);
    }

    @Nullable
    @Override
    protected DeliveryDatesResponse sendRequest(@NonNull CheckoutService service)
        throws OrderException, FatalOrderException {
        return service.getDeliveryDates(getCheckoutData(), getCheckoutId());
    }
}
