package com.pelmeria.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.pelmeria.android.style.Theme;
import com.pelmeria.utils.componentfactory.Factory;

public final class ActionBarUtil {

    private ActionBarUtil() {
    }

    /**
     * The drawable tinted in the toolbar's title colour.
     */
    public static Drawable getTintedActionMenuIcon(Context context, int drawableRes) {
        Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(icon, Factory.instance.create(Theme.class, context).getToolbarTitleColor());
        return icon;
    }
}
