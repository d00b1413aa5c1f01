/*
 * Sends a ping to the checkout service with a five-second timeout and returns no value; the
 * annotation binds it to the PingRequest product id under the commerce path.
 */
package com.pelmeria.android.component.checkout.steps.placeorder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.checkout.remoting.CheckoutService;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestBase;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce", productId = PingRequest.class)
public class DefaultPingRequest extends CheckoutRequestBase<Void, CheckoutService> implements PingRequest {

    /** How long the server may take to answer, in milliseconds. */
    private static final int PONG_TIMEOUT = 5000;

    protected DefaultPingRequest() {
        super(CheckoutService.class, false);
    }

    @Nullable
    @Override
    protected Void sendRequest(@NonNull CheckoutService service) {
        service.ping(PONG_TIMEOUT);
        // Void has no instance, so success is reported with null.
        return null;
    }
}
