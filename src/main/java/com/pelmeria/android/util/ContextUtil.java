package com.pelmeria.android.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.ActivityBase;

public final class ContextUtil {

    private ContextUtil() {
    }

    /**
     * The activity the context is or wraps; null when it belongs to none.
     */
    @Nullable
    public static ActivityBase getActivityBase(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ActivityBase) {
                return (ActivityBase) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
