/*
 * Shows checkout errors as alert dialogs built from the injected context. handleError picks a
 * title by exception type and posts dialog creation to the UI thread. Both public
 * createErrorDialog overloads wrap their message in a MessageSetter and pass it to the protected
 * overload, which adds the title and an OK button and runs onDismiss when the dialog closes. For
 * exception types other than OrderException and FatalOrderException, nothing is shown and
 * onDismiss never runs, so the delegate is not notified.
 */
package com.pelmeria.android.component.checkout.steps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.pelmeria.android.common.AlertDialogBuilder;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.remoting.UiDispatcher;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

/**
 * The default implementation of the {@link CheckoutErrorHandler}.
 *
 */
@Product(path = "commerce",
    productId = CheckoutErrorHandler.class)
public class DefaultCheckoutErrorHandler implements CheckoutErrorHandler {
    @Inject
    private Context _context;

    @Override
    public void handleError(@NonNull Exception error, @NonNull UiDispatcher dispatcher, @NonNull Runnable onDismiss) {
        if (error instanceof OrderException) {
            // handleError is reached from the background task in CheckoutRequestBase, so the
            // dialog has to be built and shown on the UI thread through the dispatcher.
            dispatcher.onUiThread(() -> {
                // The title comes from resources, while the message text is the exception's own
                // getMessage.
                createErrorDialog(R.string.order_error_title, error.getMessage(), onDismiss);
            });
        } else if (error instanceof FatalOrderException) {
            dispatcher.onUiThread(() -> {
                createErrorDialog(R.string.fatal_order_error_title, error.getMessage(), onDismiss);
            });
        }
    }

    @Override
    public void createErrorDialog(@StringRes int title, @StringRes int message, @NonNull Runnable onDismiss) {
        // The message stays a resource ID here and is resolved by the builder's setMessage
        // overload.
        createErrorDialog(title, (AlertDialogBuilder dialog) -> {
            return dialog.setMessage(message);
        }, onDismiss);
    }

    @Override
    public void createErrorDialog(@StringRes int title, @NonNull String message, @NonNull Runnable onDismiss) {
        createErrorDialog(title, (AlertDialogBuilder dialog) -> {
            return dialog.setMessage(message);
        }, onDismiss);
    }

    /**
     * Will be called to create an error dialog.
     *
     * @param title
     *        the titleId resource.
     * @param setter
     *        the setter to set the message.
     * @param onDismiss
     *        the dismiss listener.
     */
    protected void createErrorDialog(@StringRes int title, @NonNull MessageSetter setter,
        @NonNull Runnable onDismiss) {
        // The message is set first, then the title and an OK button that has no click listener.
        // The dismiss listener runs onDismiss, so the delegate hears back whether the user taps OK
        // or closes the dialog another way.
        AlertDialog dialog =
            setter.setMessage(new AlertDialogBuilder(_context)).setTitle(title).setPositiveButton(R.string.ok, null)
            .setOnDismissListener((DialogInterface d) -> {
                    // The interface declares onDismiss as nullable, so the check covers callers
                    // that pass null.
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                }).create();

        dialog.show();
    }

    protected final Context getContext() {
        return _context;
    }

    /**
     * Lets the single protected overload accept either a string resource ID or a plain string as
     * the message.
     */
    protected interface MessageSetter {

        AlertDialog.Builder setMessage(AlertDialogBuilder dialog);
    }
}
