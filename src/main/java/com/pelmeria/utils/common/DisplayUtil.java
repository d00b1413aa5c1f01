/*
 * Converts density-independent pixels to pixels for the context's display.
 */
package com.pelmeria.utils.common;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Converts display units.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dipToPixel(@NonNull Context context, float dip) {
        // Rounds to the nearest pixel. For example, 10 dip at density 1.5 gives 15, and 3 dip
        // gives 4.5, which becomes 5.
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
