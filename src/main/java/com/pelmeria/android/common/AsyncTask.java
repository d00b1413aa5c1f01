package com.pelmeria.android.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work on a background thread whose result comes back on the main thread. A failing task is
 * logged and has no result.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AsyncTask");
        thread.setDaemon(true);
        return thread;
    });

    protected abstract Result doInBackground(Params... params) throws Exception;

    /**
     * Called on the main thread with the result of a task that did not fail.
     */
    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(Params... params) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                Result result = doInBackground(params);
                mainHandler.post(() -> onPostExecute(result));
            } catch (Exception e) {
                Log.w("AsyncTask", "Task failed", e);
            }
        });
    }
}
