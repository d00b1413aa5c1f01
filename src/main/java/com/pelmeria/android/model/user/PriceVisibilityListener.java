/*
 * Hears which prices, gross and net, the user may now see.
 */
package com.pelmeria.android.model.user;

public interface PriceVisibilityListener {

    void onPriceVisibilityChanged(boolean grossPriceVisible, boolean netPriceVisible);
}
