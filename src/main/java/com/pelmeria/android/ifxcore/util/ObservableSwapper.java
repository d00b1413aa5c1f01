package com.pelmeria.android.ifxcore.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.model.ModelObservable;

/**
 * Keeps one observer on one observable at a time.
 */
public class ObservableSwapper<O extends ModelObservable<?, T>, T> {

    private final T _observer;
    private O _observable;

    public ObservableSwapper(@NonNull T observer) {
        _observer = observer;
    }

    /**
     * Moves the observer from the previous observable to this one, which tells it at once when its
     * model is there. With no observable, or one whose model is not there yet, runs onEmpty first.
     */
    public void swapAndNotify(@Nullable O observable, @NonNull Runnable onEmpty) {
        if (_observable != null) {
            _observable.removeObserver(_observer);
        }
        _observable = observable;
        if (observable == null || !observable.getState().isAvailable()) {
            onEmpty.run();
        }
        if (observable != null) {
            observable.addObserver(_observer, true);
        }
    }
}
