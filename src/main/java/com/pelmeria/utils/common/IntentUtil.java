package com.pelmeria.utils.common;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Reads Intent extras.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /**
     * The extra, or the default when the extra is missing or null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getSerializableExtra(@NonNull Intent intent, @NonNull String key, @Nullable T defaultValue) {
        Object value = intent.getSerializableExtra(key);
        return value != null ? (T) value : defaultValue;
    }
}
