/*
 * Font sizes and colours that Factory creates as a product, by the ProductId annotation. AppTheme
 * reads only some of these getters; the others are for other callers to read directly.
 */
package com.pelmeria.android.style;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The app's font sizes (sp) and colours (ARGB).
 */
@ProductId
public interface Theme {

    int getDefaultFontSize();

    int getLargeFontSize();

    int getSmallFontSize();

    int getLinkColor();

    int getToolbarBackgroundColor();

    int getToolbarTitleColor();

    int getToolbarAccentColor();

    int getTabBarBackgroundColor();

    int getTabBarActiveColor();

    int getTabBarContrastColor();

    int getCarouselColor();

    int getFastAccessColor();

    int getFastAccessContrastColor();

    int getDepartmentsColor();

    int getDepartmentsContrastColor();

    int getPromotionsColor();

    int getPromotionsContrastColor();
}
