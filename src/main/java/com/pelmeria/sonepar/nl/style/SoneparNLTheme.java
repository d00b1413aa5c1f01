/*
 * Sets this product path's theme values: three font sizes and a palette of ARGB colors reused
 * across toolbar, tab bar, carousel, fast access, departments and promotions. A green accent marks
 * links and the active tab, while a pale green bar background and gray bar text style the bars.
 */
package com.pelmeria.sonepar.nl.style;

import com.pelmeria.android.style.BaseTheme;
import com.pelmeria.android.style.Theme;
import com.pelmeria.utils.componentfactory.Product;

@Product(productId = Theme.class, path = "commerce/wholesale/nl")
public class SoneparNLTheme extends BaseTheme {

    /**
     * Colors are ARGB ints with 0xFF alpha, i.e. fully opaque; each trailing comment gives the
     * same RGB value as a hex string.
     */
    private final int NL_GREEN = 0xFF007D30; // "#007D30";
    private final int NL_WORLD_BACKGROUND = 0xFFF0F0F0; // "#F0F0F0";
    private final int NL_WORLD_TEXT = 0xFF888888; // "#888888";
    private final int NL_BAR_BACKGROUND = 0xFFE4EBE4; // "#E4EBE4";
    private final int NL_BAR_TEXT = 0xFF666666; // "#666666";
    private final int NL_FAST_ACCESS_TEXT = 0xFFFFFFFF; // "#FFFFFF";
    private final int NL_FAST_ACCESS_BACKGROUND = 0xFF666666; // Same as the bar text... ;-)
    private final int NL_WORLD_DEPARTMENT_BACKGROUND = 0xFFFFFFFF; // "#FFFFFF";
    private final int NL_PROMOTIONS_BACKGROUND = 0xFFF7F7F7; // "#F7F7F7";

    /**
     * Default 14 sits between the small size of 12 and the large size of 17.
     */
    @Override
    public int getDefaultFontSize() {
        return 14;
    }

    @Override
    public int getLargeFontSize() {
        return 17;
    }

    @Override
    public int getSmallFontSize() {
        return 12;
    }

    @Override
    public int getLinkColor() {
        return NL_GREEN;
    }

    /**
     * The bar background is shared by the toolbar, the tab bar and the carousel.
     */
    @Override
    public int getToolbarBackgroundColor() {
        return NL_BAR_BACKGROUND;
    }

    /**
     * The bar text color also serves as the toolbar accent and the tab bar contrast.
     */
    @Override
    public int getToolbarTitleColor() {
        return NL_BAR_TEXT;
    }

    @Override
    public int getToolbarAccentColor() {
        return NL_BAR_TEXT;
    }

    @Override
    public int getTabBarBackgroundColor() {
        return NL_BAR_BACKGROUND;
    }

    @Override
    public int getTabBarActiveColor() {
        return NL_GREEN;
    }

    @Override
    public int getTabBarContrastColor() {
        return NL_BAR_TEXT;
    }

    @Override
    public int getCarouselColor() {
        return NL_BAR_BACKGROUND;
    }

    /**
     * Fast access shows white text on the same gray used for bar text.
     */
    @Override
    public int getFastAccessColor() {
        return NL_FAST_ACCESS_BACKGROUND;
    }

    @Override
    public int getFastAccessContrastColor() {
        return NL_FAST_ACCESS_TEXT;
    }

    @Override
    public int getDepartmentsColor() {
        return NL_WORLD_DEPARTMENT_BACKGROUND;
    }

    /**
     * The world text gray is the contrast color for both departments and promotions.
     */
    @Override
    public int getDepartmentsContrastColor() {
        return NL_WORLD_TEXT;
    }

    @Override
    public int getPromotionsColor() {
        return NL_PROMOTIONS_BACKGROUND;
    }

    @Override
    public int getPromotionsContrastColor() {
        return NL_WORLD_TEXT;
    }



}
