/*
 * Submits the order for the current checkout id through the checkout service, as a request that
 * cannot be cancelled. OrderException and FatalOrderException thrown by the service propagate to
 * the base class. When the service throws UnknownStateException, the exception is recorded, the
 * basket is cleared and an error dialog is scheduled. The method then returns null, and the
 * fatal-error notification is sent only from that dialog's callback.
 */
package com.pelmeria.android.component.checkout.steps.placeorder;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.component.checkout.remoting.CheckoutService;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.checkout.remoting.UnknownStateException;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestBase;
import com.pelmeria.android.component.checkout.steps.placeorder.model.OrderResponse;
import com.pelmeria.android.model.user.lists.ListUtil;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Product;

@Product(
    path = "commerce",
    productId = PlaceOrderRequest.class
)
public class DefaultPlaceOrderRequest
    extends CheckoutRequestBase<OrderResponse, CheckoutService>
    implements PlaceOrderRequest
{
    /**
     * False marks the request as not cancellable, matching the non-cancellable loading animation
     * in the place-order step.
     */
    private static final boolean CAN_CANCEL = false;


    /**
     * Constructs request.
     */
    protected DefaultPlaceOrderRequest() {
        super(CheckoutService.class, CAN_CANCEL);
    }


    /**
     * Executes data request.
     */
    @Override
    @Nullable
    protected OrderResponse sendRequest(@NonNull CheckoutService checkoutService) throws OrderException, FatalOrderException {
        try {
            return checkoutService.placeOrder(getCheckoutId());
        } catch (UnknownStateException e) {
            // The exception is stored on the request rather than rethrown, so sendRequest can
            // return normally.
            setOccurredException(e);
            // order state is unknown, so the basket is cleared
            ListUtil.clearList(App.getInstance().getBasket());
            // The dialog, not this method, triggers the fatal-error path, so checkout is cancelled
            // only after the user responds.
            showErrorDialog();
            return null;
        }
    }


    /**
     * Shows error msg dialog with specific texts for this case.
     */
    private void showErrorDialog() {
        final DefaultPlaceOrderRequest request = this;
        // Posting to the main looper creates the dialog on the UI thread whichever thread
        // sendRequest runs on; its callback then calls notifyRequestFatalError.
        new Handler(Looper.getMainLooper()).post(
            () -> request.createErrorDialog(
                R.string.unknown_state_error_title,
                R.string.unknown_state_error_msg,
                () -> request.notifyRequestFatalError()));
    }
}
