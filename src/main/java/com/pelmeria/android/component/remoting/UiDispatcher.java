package com.pelmeria.android.component.remoting;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

/**
 * Runs code on the main thread.
 */
public class UiDispatcher {

    private final Handler _handler = new Handler(Looper.getMainLooper());

    /**
     * Posts the runnable to the main thread's queue.
     */
    public void onUiThread(@NonNull Runnable runnable) {
        _handler.post(runnable);
    }
}
