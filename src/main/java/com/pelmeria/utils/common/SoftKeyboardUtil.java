/*
 * Shows and hides the soft keyboard through the context's InputMethodManager system service.
 */
package com.pelmeria.utils.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftKeyboardUtil {

    private SoftKeyboardUtil() {
    }

    /**
     * Hides the soft keyboard of the view's window; nothing without a view.
     */
    public static void hideKeyboard(Context context, @Nullable View view) {
        if (view != null) {
            // The window token ties the request to the view's window. Flags 0 hides the keyboard
            // even when it was shown explicitly.
            getInputMethodManager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        getInputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        // The system service is cast to its documented type.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
