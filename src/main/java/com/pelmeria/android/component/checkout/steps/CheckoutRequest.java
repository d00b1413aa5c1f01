package com.pelmeria.android.component.checkout.steps;

import android.support.annotation.NonNull;

/**
 * A call of the checkout at the server, reported to its delegate on the main thread.
 */
public interface CheckoutRequest<Response> {

    void setDelegate(@NonNull CheckoutRequestDelegate<Response> delegate);

    void execute();
}
