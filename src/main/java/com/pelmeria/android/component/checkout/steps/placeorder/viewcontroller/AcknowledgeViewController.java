/*
 * Fills a confirmation screen from an order response: the acceptance message and, when some
 * positions were not ordered, a pluralized count of them. The response and the views may arrive in
 * either order, since both setOrderResponse and onCreateContent call fill, which waits until both
 * exist.
 */
package com.pelmeria.android.component.checkout.steps.placeorder.viewcontroller;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerBase;
import com.pelmeria.android.component.checkout.steps.placeorder.model.OrderResponse;
import com.pelmeria.ifxshop.R;

/**
 * Shows the server's acceptance message and how many positions it could not order.
 */
public class AcknowledgeViewController extends CheckoutViewControllerBase {

    @Nullable
    private OrderResponse _orderResponse;
    private TextView _message;
    private TextView _notOrdered;

    @Override
    public void onCreate() {
        super.onCreate();
        setTitle(getString(R.string.acknowledge_title));
    }

    public void setOrderResponse(@Nullable OrderResponse orderResponse) {
        _orderResponse = orderResponse;
        fill();
    }

    @Override
    protected void onCreateContent(@NonNull LinearLayout content) {
        addText(content, getString(R.string.acknowledge_heading), true);
        _message = addText(content, null, false);
        _message.setId(R.id.checkout_acceptance_message);
        _notOrdered = addText(content, null, false);
        fill();
    }

    private void fill() {
        if (_message == null || _orderResponse == null) {
            return;
        }
        _message.setText(_orderResponse.acceptanceMessage);
        // A null list counts as zero positions not ordered.
        int notOrdered = _orderResponse.notOrderedPositions == null ? 0 : _orderResponse.notOrderedPositions.size();
        // Zero clears the line; otherwise the count both picks the plural form and fills it in, so
        // 3 gives the plural string formatted with 3.
        _notOrdered.setText(notOrdered == 0 ? null
            : getContext().getResources().getQuantityString(R.plurals.acknowledge_not_ordered, notOrdered, notOrdered));
    }
}
