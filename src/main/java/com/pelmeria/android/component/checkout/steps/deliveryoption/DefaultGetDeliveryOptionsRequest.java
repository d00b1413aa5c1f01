/*
 * Loads the delivery options for the current checkout. The base class is given the service type
 * and a cancellable flag, and it supplies the checkout data and id that sendRequest passes to the
 * service. The result, possibly null, reaches the step's delegate callbacks.
 */
package com.pelmeria.android.component.checkout.steps.deliveryoption;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.checkout.remoting.CheckoutService;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestBase;
import com.pelmeria.android.component.checkout.steps.deliveryoption.model.DeliveryOptionsResponse;
import com.pelmeria.utils.componentfactory.Product;

@Product(
    path = "commerce",
    productId = GetDeliveryOptionsRequest.class
)
public class DefaultGetDeliveryOptionsRequest
    extends CheckoutRequestBase<DeliveryOptionsResponse, CheckoutService>
    implements GetDeliveryOptionsRequest
{
    /**
     * True marks this request as cancellable, matching the cancellable loading animation the
     * delivery-option step starts before executing it.
     */
    private static final boolean CAN_CANCEL = true;


    /**
     * Constructs request.
     */
    protected DefaultGetDeliveryOptionsRequest() {
        super(CheckoutService.class, CAN_CANCEL);
    }


    /**
     * Executes data request.
     */
    @Override
    @Nullable
    protected DeliveryOptionsResponse sendRequest(@NonNull CheckoutService checkoutService)
        throws OrderException, FatalOrderException
    {
        // A null result is allowed; the delivery-option step treats it as having no options and
        // finishes itself.
        return checkoutService.getDeliveryOptions(getCheckoutData(), getCheckoutId());
    }
}
