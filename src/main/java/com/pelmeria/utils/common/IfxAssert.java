package com.pelmeria.utils.common;

import android.util.Log;

/**
 * Reports states that should not occur without stopping the app.
 */
public final class IfxAssert {

    private IfxAssert() {
    }

    /**
     * Logs the message as an error and returns.
     */
    public static void fail(String message) {
        Log.e("IFXShop", message, new AssertionError(message));
    }

    /**
     * Reports a state that should not occur, as {@link #fail} does.
     */
    public static void debugFail(String message) {
        fail(message);
    }
}
