package com.pelmeria.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid view.
 */
public class StableGridView extends GridView {

    public StableGridView(Context context) {
        super(context);
    }

    public StableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
