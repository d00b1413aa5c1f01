package com.pelmeria.sonepar.nl.component.checkout;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.model.CheckoutData;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.checkout.remoting.UnknownStateException;
import com.pelmeria.android.component.checkout.steps.placeorder.model.OrderResponse;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.remoting.Cancelable;
import com.pelmeria.android.resources.order.OrderDetail;
import com.pelmeria.android.resources.position.Position;

import java.util.Map;

/**
 * Service interface to the checkout backend.
 */
public interface TUCheckoutService extends Cancelable {

    /**
     * Ask the back-end to check out the given positions in store.
     * 
     * @return the acceptance message
     * @throws OrderException
     *             when the backend fails to fulfill the request.
     */
    @NonNull
    String inStoreCheckout(String branchLocationId, Map<IdentByteArray, Position> positions) throws OrderException,
            ConcurrentModificationException;

    /**
     * Request data for an order summary.
     * 
     * @return the summary as an OrderDetail object
     * @throws OrderException
     *             when the backend fails to fulfill the request.
     */
    @NonNull
    OrderDetail getSummary(CheckoutData checkoutData, String orderId) throws OrderException, ConcurrentModificationException;

    /**
     * Ask the back-end to place an order.
     * 
     * @return the order response
     * @throws OrderException
     *             when the backend fails to fulfill the request.
     * @throws UnknownStateException
     *             when the state of the order is unknown
     */
    @NonNull
    OrderResponse placeOrder(String orderId) throws OrderException, UnknownStateException,
            ConcurrentModificationException;

}
