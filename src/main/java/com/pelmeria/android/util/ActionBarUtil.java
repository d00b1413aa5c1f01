package com.pelmeria.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.pelmeria.android.common.viewcontroller.ViewController;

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

    /**
     * Shows the view in the item's place; a tap on it selects the item in the view controller.
     */
    public static void setActionView(ViewController viewController, MenuItem item, View view) {
        MenuItemCompat.setActionView(item, view);
        view.setOnClickListener(v -> viewController.onOptionsItemSelected(item));
    }

    /**
     * Shows the view controller's title and menu in a toolbar other than the action bar.
     */
    public static void showMenu(Toolbar toolbar, ViewController viewController) {
        toolbar.setTitle(viewController.getTitle());
        toolbar.getMenu().clear();
        viewController.onPrepareOptionsMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(viewController::onOptionsItemSelected);
    }
}
