package com.pelmeria.android.style;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.pelmeria.android.App;

/**
 * Sizes for the device the app runs on: dp and pixels, phone and tablet values.
 */
public class StyleUtil {

    /**
     * The phone value on a phone, the tablet value on a tablet.
     */
    public static int getValueForDevice(int phone, int tablet) {
        return App.getInstance().isTablet() ? tablet : phone;
    }

    public static float getValueForDevice(float phone, float tablet) {
        return App.getInstance().isTablet() ? tablet : phone;
    }

    /**
     * How much larger this screen is than a design screen of the given size (dp, portrait); the
     * smaller of the two ratios.
     */
    public static float getFactor(int designWidth, int designHeight) {
        DisplayMetrics metrics = metrics();
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        return Math.min(shortSide / designWidth, longSide / designHeight);
    }

    /**
     * The device's value scaled by the factor.
     */
    public static float calculateProductForDevice(float factor, int phone, int tablet) {
        return factor * getValueForDevice(phone, tablet);
    }

    @Dp
    public static float getScreenWidth() {
        DisplayMetrics metrics = metrics();
        return metrics.widthPixels / metrics.density;
    }

    @Dp
    public static float getScreenWidthInPortrait() {
        DisplayMetrics metrics = metrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
    }

    @Dp
    public static float pixelToDp(float pixel) {
        return pixel / metrics().density;
    }

    public static int dpToPixel(@Dp float dp) {
        return Math.round(dp * metrics().density);
    }

    /**
     * The style's width as a layout width: MATCH_PARENT and WRAP_CONTENT stay as they are.
     */
    public static int widthInPixel(Style style) {
        return layoutSize(style.getWidth());
    }

    public static int heightInPixel(Style style) {
        return layoutSize(style.getHeight());
    }

    static int layoutSize(@Dp float size) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return (int) size;
        }
        return dpToPixel(size);
    }

    private static DisplayMetrics metrics() {
        return App.getInstance().getResources().getDisplayMetrics();
    }
}
