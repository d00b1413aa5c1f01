/*
 * Adds item spacing in dp, 0 by default, to the StyleBase values. copyFrom takes the spacing only
 * from another ListStyle and otherwise keeps its own.
 */
package com.pelmeria.android.ui.list;

import android.support.annotation.NonNull;

import com.pelmeria.android.style.Style;
import com.pelmeria.android.style.StyleBase;

public class ListStyleBase extends StyleBase implements ListStyle {

    private float _spacing;

    @Override
    public void setSpacing(float spacing) {
        _spacing = spacing;
    }

    @Override
    public float getSpacing() {
        return _spacing;
    }

    @Override
    public void copyFrom(@NonNull Style style) {
        super.copyFrom(style);
        if (style instanceof ListStyle) {
            _spacing = ((ListStyle) style).getSpacing();
        }
    }
}
