package com.pelmeria.android.component.checkout.steps;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * This interface defines the types of callbacks available to subscribers of the {@link CheckoutRequest} type.
 *
 */
public interface CheckoutRequestDelegate<Response> {

    /**
     * Each callback receives the request, so one delegate can tell several requests apart.
     */
    void onRequestSuccess(@NonNull CheckoutRequest<Response> request, @Nullable Response response);

    void onRequestError(@NonNull CheckoutRequest<Response> request);

    void onRequestFatalError(@NonNull CheckoutRequest<Response> request);
}
