package com.pelmeria.android.ifxcore.model;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers of one model. Subclasses tell an observer of an available or an unavailable model
 * by the observer's own callbacks.
 */
public abstract class ModelObservable<M extends ResourceModel<?>, O> {

    protected final M _model;
    private final List<O> _observers = new CopyOnWriteArrayList<>();

    public ModelObservable(@NonNull M model) {
        _model = model;
    }

    /**
     * The model once it is available, else null.
     */
    public M getModel() {
        return getState().isAvailable() ? _model : null;
    }

    /**
     * The model in whatever state it is.
     */
    public M getUnsafeModel() {
        return _model;
    }

    public M getState() {
        return _model;
    }

    /**
     * @param notifyNow also tell the observer at once when the model is no longer loading
     */
    public void addObserver(@NonNull O observer, boolean notifyNow) {
        if (!_observers.contains(observer)) {
            _observers.add(observer);
        }
        if (notifyNow) {
            notifyObserver(observer);
        }
    }

    public void removeObserver(O observer) {
        _observers.remove(observer);
    }

    /**
     * Tells every observer of the model's state.
     */
    public void dispatch() {
        for (O observer : _observers) {
            notifyObserver(observer);
        }
    }

    private void notifyObserver(O observer) {
        if (getState().isAvailable()) {
            notifyUpdated(observer, _model);
        } else if (getState().isUnavailable()) {
            notifyUnavailable(observer, _model);
        }
    }

    protected abstract void notifyUpdated(@NonNull O observer, @NonNull M model);

    /**
     * The model gives the id, {@link ResourceModel#getHttpStatus()} and {@link ResourceModel#getError()}.
     */
    protected abstract void notifyUnavailable(@NonNull O observer, @NonNull M model);
}
