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
}
