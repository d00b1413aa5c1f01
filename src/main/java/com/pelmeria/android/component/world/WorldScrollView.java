/*
 * A ScrollView for the home screen that adds no behaviour of its own.
 */
package com.pelmeria.android.component.world;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the home screen.
 */
public class WorldScrollView extends ScrollView {

    public WorldScrollView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from layout XML with attributes.
     */
    public WorldScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
