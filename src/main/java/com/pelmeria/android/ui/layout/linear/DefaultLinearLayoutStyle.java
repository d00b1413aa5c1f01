/*
 * Holds the linear layout values on top of StyleBase: orientation, gravity and a ripple colour,
 * which DefaultLinearLayoutUI reads when it applies the style.
 */
package com.pelmeria.android.ui.layout.linear;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.pelmeria.android.style.Style;
import com.pelmeria.android.style.StyleBase;
import com.pelmeria.utils.componentfactory.Product;

/**
 * A horizontal layout, children at the top left.
 */
@Product(path = "commerce", productId = LinearLayoutStyle.class)
public class DefaultLinearLayoutStyle extends StyleBase implements LinearLayoutStyle {

    private int _orientation = LinearLayout.HORIZONTAL;
    private int _gravity = Gravity.START | Gravity.TOP;
    /**
     * 0 by default, so a new style adds no ripple.
     */
    private int _rippleColor;

    @Override
    public void setOrientation(int orientation) {
        _orientation = orientation;
    }

    @Override
    public int getOrientation() {
        return _orientation;
    }

    @Override
    public void setGravity(int gravity) {
        _gravity = gravity;
    }

    @Override
    public int getGravity() {
        return _gravity;
    }

    @Override
    public void setRippleColor(int color) {
        _rippleColor = color;
    }

    @Override
    public int getRippleColor() {
        return _rippleColor;
    }

    @Override
    public void copyFrom(@NonNull Style style) {
        super.copyFrom(style);
        // Only a LinearLayoutStyle source overwrites the three values. From any other style, such
        // as a frame style, just the base values change, and orientation stays as it was.
        if (style instanceof LinearLayoutStyle) {
            _orientation = ((LinearLayoutStyle) style).getOrientation();
            _gravity = ((LinearLayoutStyle) style).getGravity();
            _rippleColor = ((LinearLayoutStyle) style).getRippleColor();
        }
    }
}
