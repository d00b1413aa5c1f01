/*
 * Fetches the delivery methods for the current checkout from CheckoutService and returns the
 * service's answer, which may be null.
 */
package com.pelmeria.android.component.checkout.steps.deliverymethod;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.checkout.remoting.CheckoutService;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestBase;
import com.pelmeria.android.component.checkout.steps.deliverymethod.model.DeliveryMethodsResponse;

public class GetDeliveryMethodsRequest extends CheckoutRequestBase<DeliveryMethodsResponse, CheckoutService> {

    /**
     * The step obtains instances through the component factory.
     */
    protected GetDeliveryMethodsRequest() {
        super(CheckoutService.class, true);
    }

    @Nullable
    @Override
    protected DeliveryMethodsResponse sendRequest(@NonNull CheckoutService service) throws OrderException, FatalOrderException {
        // Sends the checkout data and checkout id that the base class holds, so the request's
        // checkout model must be set before it runs.
        return service.getDeliveryMethods(getCheckoutData(), getCheckoutId());
    }
}
