package com.pelmeria.android.ifxcore.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * Keeps one observer on one observable at a time: a model or its {@link ModelObservable}.
 * Swapping takes the observer off the previous one and puts it on the new one, which tells it at
 * once when the model is loaded.
 */
public class ObservableSwapper<T, O> {

    private final O _observer;
    private T _observable;

    public ObservableSwapper(@NonNull O observer) {
        _observer = observer;
    }

    public void swapAndNotify(@Nullable T observable) {
        if (_observable != null) {
            modelObservable(_observable).removeObserver(_observer);
        }
        _observable = observable;
        if (observable != null) {
            modelObservable(observable).addObserver(_observer, true);
        }
    }

    @SuppressWarnings("unchecked")
    private ModelObservable<?, O> modelObservable(@NonNull T observable) {
        if (observable instanceof ResourceModel) {
            return (ModelObservable<?, O>) ((ResourceModel<?>) observable).getObservable();
        }
        return (ModelObservable<?, O>) observable;
    }
}
