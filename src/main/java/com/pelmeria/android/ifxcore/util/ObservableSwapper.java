package com.pelmeria.android.ifxcore.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * Keeps one observer on one observable at a time: a {@link ModelObservable} or a model, which
 * stands for its own observable.
 */
public class ObservableSwapper<O, T> {

    private final T _observer;
    private O _observable;

    public ObservableSwapper(@NonNull T observer) {
        _observer = observer;
    }

    /**
     * Moves the observer from the previous observable to this one, which tells it at once when its
     * model is there.
     */
    public void swapAndNotify(@Nullable O observable) {
        swap(observable);
        if (observable != null) {
            modelObservable(observable).addObserver(_observer, true);
        }
    }

    /**
     * As {@link #swapAndNotify(Object)}; with no observable, or one whose model is not there yet,
     * runs onEmpty first.
     */
    public void swapAndNotify(@Nullable O observable, @NonNull Runnable onEmpty) {
        swap(observable);
        if (observable == null || !modelObservable(observable).getState().isAvailable()) {
            onEmpty.run();
        }
        if (observable != null) {
            modelObservable(observable).addObserver(_observer, true);
        }
    }

    private void swap(@Nullable O observable) {
        if (_observable != null) {
            modelObservable(_observable).removeObserver(_observer);
        }
        _observable = observable;
    }

    @SuppressWarnings("unchecked")
    private ModelObservable<?, T> modelObservable(@NonNull O observable) {
        if (observable instanceof ResourceModel) {
            return (ModelObservable<?, T>) ((ResourceModel<?>) observable).getObservable();
        }
        return (ModelObservable<?, T>) observable;
    }
}
