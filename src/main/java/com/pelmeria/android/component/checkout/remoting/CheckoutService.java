/*
 * Declares the remote calls behind each checkout step, run off the UI thread through a service
 * that CheckoutRequestBase creates with RemotingServiceFactory.createAsync. startCheckout returns
 * a non-null string, and every step call except ping takes a checkout ID string. Because the
 * interface extends Cancelable, an in-flight call can be canceled when the user cancels the
 * loading spinner. CheckoutRequestBase reports a thrown OrderException to the delegate as an error
 * and a FatalOrderException as a fatal error.
 */
package com.pelmeria.android.component.checkout.remoting;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.checkout.model.CheckoutData;
import com.pelmeria.android.component.checkout.steps.deliverydate.model.DeliveryDatesResponse;
import com.pelmeria.android.component.checkout.steps.deliverymethod.model.DeliveryMethodsResponse;
import com.pelmeria.android.component.checkout.steps.deliveryoption.model.DeliveryOptionsResponse;
import com.pelmeria.android.component.checkout.steps.placeorder.model.OrderResponse;
import com.pelmeria.android.component.form.configuration.Form;
import com.pelmeria.android.ifxcore.remoting.Cancelable;
import com.pelmeria.android.resources.order.OrderDetail;

/**
 * This service implements the different steps of a checkout.
 *
 */
public interface CheckoutService extends Cancelable {
    @NonNull
    String startCheckout() throws FatalOrderException;

    @Nullable
    DeliveryOptionsResponse getDeliveryOptions(@NonNull CheckoutData checkoutData, @NonNull String checkoutId)
        throws OrderException, FatalOrderException;

    /**
     * A null result makes DefaultDeliveryDateCheckoutStep finish its step without showing any date
     * selection.
     */
    @Nullable
    DeliveryDatesResponse getDeliveryDates(@NonNull CheckoutData checkoutData, @NonNull String checkoutId)
        throws OrderException, FatalOrderException;

    @Nullable
    DeliveryMethodsResponse getDeliveryMethods(@NonNull CheckoutData checkoutData, @NonNull String checkoutId)
        throws OrderException, FatalOrderException;

    @Nullable
    Form getRemarkConfigurations(@NonNull CheckoutData checkoutData, @NonNull String checkoutId)
        throws OrderException, FatalOrderException;

    @NonNull
    OrderDetail getSummary(@NonNull CheckoutData checkoutData, @NonNull String checkoutId)
        throws OrderException, FatalOrderException;

    /**
     * placeOrder is the only call that takes no CheckoutData and the only one that also declares
     * UnknownStateException.
     */
    @NonNull
    OrderResponse placeOrder(@NonNull String checkoutId)
        throws OrderException, FatalOrderException, UnknownStateException;

    void ping(int pongTimeout);
}
