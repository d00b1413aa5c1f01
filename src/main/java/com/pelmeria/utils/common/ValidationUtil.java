package com.pelmeria.utils.common;

import android.support.annotation.Nullable;

/**
 * Checks of values that must be there.
 */
public final class ValidationUtil {

    private ValidationUtil() {
    }

    /**
     * @throws IllegalStateException when the value is null
     */
    public static void validateNotNull(@Nullable Object value, String name) {
        if (value == null) {
            throw new IllegalStateException(name + " must not be null");
        }
    }
}
