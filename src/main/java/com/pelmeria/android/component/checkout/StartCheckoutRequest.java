/*
 * Asks CheckoutService to start a checkout and passes the returned id to the delegate.
 * CheckoutCoordinator stores that id in the model before setting up the steps.
 */
package com.pelmeria.android.component.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.checkout.remoting.CheckoutService;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestBase;

/**
 * Opens a checkout at the server; the response is its checkout id.
 */
public class StartCheckoutRequest extends CheckoutRequestBase<String, CheckoutService> {

    /**
     * Protected, so outside its package and subclasses an instance comes from the component
     * factory, as CheckoutCoordinator does.
     */
    protected StartCheckoutRequest() {
        super(CheckoutService.class, true);
    }

    @Nullable
    @Override
    protected String sendRequest(@NonNull CheckoutService service) throws FatalOrderException {
        // The id may be null. The coordinator stores it in the model as returned.
        return service.startCheckout();
    }
}
