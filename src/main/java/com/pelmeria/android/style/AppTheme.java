/*
 * Static lookups for font sizes, colours and spacing. The font and colour getters ask
 * Factory.instance for a Theme on every call and return that theme's value, so they follow
 * whatever Theme the factory supplies. Spacing and padding ignore the theme and depend only on
 * whether the device is a tablet.
 */
package com.pelmeria.android.style;

import com.pelmeria.utils.componentfactory.Factory;

/**
 * The current {@link Theme}'s values.
 */
public class AppTheme {

    private static Theme theme() {
        return Factory.instance.create(Theme.class);
    }

    public static int getDefaultFontSize() {
        return theme().getDefaultFontSize();
    }

    public static int getSmallFontSize() {
        return theme().getSmallFontSize();
    }

    /**
     * The space between parts of a screen, in dp.
     */
    public static int getDefaultSpacing() {
        // Returns 8 dp on a phone and 12 dp on a tablet; the theme plays no part.
        return StyleUtil.getValueForDevice(8, 12);
    }

    /**
     * The padding around content, in dp.
     */
    public static Padding getDefaultPadding() {
        // Uses the same 8 or 12 dp on all four sides, and builds a new Padding on each call, so a
        // caller may change its fields without affecting anyone else.
        return new Padding(StyleUtil.getValueForDevice(8, 12));
    }

    public static int getCarouselColor() {
        return theme().getCarouselColor();
    }

    public static int getFastAccessColor() {
        return theme().getFastAccessColor();
    }

    public static int getFastAccessContrastColor() {
        return theme().getFastAccessContrastColor();
    }

    public static int getDepartmentsColor() {
        return theme().getDepartmentsColor();
    }

    public static int getDepartmentsContrastColor() {
        return theme().getDepartmentsContrastColor();
    }

    public static int getPromotionsColor() {
        return theme().getPromotionsColor();
    }

    public static int getPromotionsContrastColor() {
        return theme().getPromotionsContrastColor();
    }
}
