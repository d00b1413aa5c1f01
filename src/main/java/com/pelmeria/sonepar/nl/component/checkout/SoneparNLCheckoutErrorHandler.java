/*
 * Extends the default checkout error handling by wrapping the cancel callback. Whenever the base
 * handler runs that callback, a sync of the current user's domain starts first, and the original
 * cancellation runs after it. Showing the error is left to DefaultCheckoutErrorHandler.
 */
package com.pelmeria.sonepar.nl.component.checkout;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.component.checkout.steps.CheckoutErrorHandler;
import com.pelmeria.android.component.checkout.steps.DefaultCheckoutErrorHandler;
import com.pelmeria.android.component.remoting.UiDispatcher;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale/nl", productId = CheckoutErrorHandler.class)
public class SoneparNLCheckoutErrorHandler extends DefaultCheckoutErrorHandler {

    @Override
    public void handleError(@NonNull Exception ex, @NonNull UiDispatcher uiDispatcher, @NonNull final Runnable cancelCheckout) {
        super.handleError(ex, uiDispatcher, new Runnable() {
            @Override
            public void run() {
                App app = App.getInstance();
                int userDomain = app.getCoreService().getUserDomainId();
                // Only the user's domain ID is passed; the other sync arguments are null.
                app.getSyncService().startSync((new int[] { userDomain }), null, null, null);

                cancelCheckout.run();
            }
        });
    }
}
