/*
 * Callback through which a StockHelper reports changed article availability.
 */
package com.pelmeria.android.util.stock;

public interface StockHelperListener {

    void onAvailabilityChanged(StockHelper stockHelper);
}
