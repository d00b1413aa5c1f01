/*
 * Fixed theme values: 14 sp default, 18 sp large and 12 sp small fonts, plus constant ARGB
 * colours. Several getters share a constant. The link, toolbar background, tab-bar active and
 * fast-access colours all return one value, and the toolbar title, toolbar accent, fast-access
 * contrast and departments colours return another. Changing one getter leaves the others as they
 * are.
 */
package com.pelmeria.android.style;

import com.pelmeria.utils.componentfactory.Product;

/**
 * Marked as the Theme product for the "commerce" path.
 */
@Product(path = "commerce", productId = Theme.class)
public class BaseTheme implements Theme {

    @Override
    public int getDefaultFontSize() {
        return 14;
    }

    @Override
    public int getLargeFontSize() {
        return 18;
    }

    @Override
    public int getSmallFontSize() {
        return 12;
    }

    @Override
    public int getLinkColor() {
        return 0xFF1565C0;
    }

    @Override
    public int getToolbarBackgroundColor() {
        return 0xFF1565C0;
    }

    @Override
    public int getToolbarTitleColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int getToolbarAccentColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int getTabBarBackgroundColor() {
        return 0xFFF5F5F5;
    }

    @Override
    public int getTabBarActiveColor() {
        return 0xFF1565C0;
    }

    @Override
    public int getTabBarContrastColor() {
        return 0xFF757575;
    }

    @Override
    public int getCarouselColor() {
        return 0xFFEEEEEE;
    }

    @Override
    public int getFastAccessColor() {
        return 0xFF1565C0;
    }

    @Override
    public int getFastAccessContrastColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int getDepartmentsColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int getDepartmentsContrastColor() {
        return 0xFF757575;
    }

    @Override
    public int getPromotionsColor() {
        return 0xFFF5F5F5;
    }

    @Override
    public int getPromotionsContrastColor() {
        return 0xFF757575;
    }
}
