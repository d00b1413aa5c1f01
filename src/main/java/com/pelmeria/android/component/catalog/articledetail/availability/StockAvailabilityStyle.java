package com.pelmeria.android.component.catalog.articledetail.availability;

import android.support.annotation.ColorInt;

/**
 * The indicator colours of availability.
 */
public class StockAvailabilityStyle {

    @ColorInt
    public int getAvailableColor() {
        return 0xFF4CAF50;
    }

    /**
     * In stock, but it is not known how fast it is delivered.
     */
    @ColorInt
    public int getDeliverySpeedUnknownColor() {
        return 0xFFFF9800;
    }

    @ColorInt
    public int getUnavailableColor() {
        return 0xFFF44336;
    }

    @ColorInt
    public int getUnknownColor() {
        return 0xFFBDBDBD;
    }
}
