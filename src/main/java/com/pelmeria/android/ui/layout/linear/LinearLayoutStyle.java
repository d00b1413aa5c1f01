package com.pelmeria.android.ui.layout.linear;

import android.support.annotation.ColorInt;

import com.pelmeria.android.style.Style;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of a linear layout: its orientation and how it places its children (gravity).
 */
@ProductId
public interface LinearLayoutStyle extends Style {

    void setOrientation(int orientation);

    int getOrientation();

    void setGravity(int gravity);

    int getGravity();

    /**
     * The ripple of a tap on the layout; 0: none.
     */
    void setRippleColor(@ColorInt int color);

    @ColorInt
    int getRippleColor();
}
