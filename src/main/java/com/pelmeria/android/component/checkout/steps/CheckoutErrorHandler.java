/*
 * Turns checkout exceptions into error dialogs. CheckoutRequestBase calls handleError from its
 * background task and passes the dispatcher for UI-thread work, and the onDismiss callback then
 * notifies the request's delegate.
 */
package com.pelmeria.android.component.checkout.steps;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.pelmeria.android.component.remoting.UiDispatcher;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Handles the errors thrown during the checkout and shows the matching error dialogs.
 *
 */
@ProductId
public interface CheckoutErrorHandler {
    void handleError(@NonNull Exception error, @NonNull UiDispatcher dispatcher, @NonNull Runnable onDismiss);

    void createErrorDialog(@StringRes int title, @StringRes int message, @Nullable Runnable onDismiss);

    void createErrorDialog(@StringRes int title, @NonNull String message, @Nullable Runnable onDismiss);
}
