package com.pelmeria.utils.common;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * Reads extras of intents.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /**
     * The extra under the key (a String extra too), or null when there is none.
     */
    @Nullable
    public static Serializable getSerializableExtra(@NonNull Intent intent, @NonNull String key) {
        return intent.getSerializableExtra(key);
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
