package com.pelmeria.android.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public class DrawableUtil {

    /**
     * A copy of the drawable whose state may change without changing the original's; null for
     * null.
     */
    @Nullable
    public static Drawable mutableDrawable(@Nullable Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable().mutate() : drawable.mutate();
    }
}
