/*
 * Shows the Intent's "delivery" extra as plain text in a padded TextView, titled with the delivery
 * detail string.
 */
package com.pelmeria.android.component.order.delivery;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.ifxshop.R;

/**
 * Shows the delivery of the intent's extra "delivery".
 */
public class DeliveryDetailViewController extends ViewControllerBase {

    @Override
    public void onCreate() {
        super.onCreate();
        setTitle(getString(R.string.delivery_detail));
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        TextView text = new TextView(getContext());
        // 16 dp in pixels, truncated: 24 px at density 1.5.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // String.valueOf turns a missing extra into the text "null" instead of failing.
        text.setText(String.valueOf(getIntent().getSerializableExtra("delivery")));
        return text;
    }
}
