package com.pelmeria.android.ifxcore.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.identifier.Ident;

/**
 * A model over one entry of a resource: loading until the entry arrives, then available with the
 * entry's resource instance, or unavailable with the HTTP status and error of the failed load.
 */
public abstract class ResourceModel<R> {

    /** The entry does not exist. */
    public static final int ERROR_NOT_FOUND = 1;
    /** The server could not be reached. */
    public static final int ERROR_NETWORK = 2;
    /** The entry does not fit the resource class. */
    public static final int ERROR_FORMAT = 3;

    private enum State { LOADING, AVAILABLE, UNAVAILABLE }

    private Ident _id;
    private R _instance;
    private State _state = State.LOADING;
    private int _httpStatus;
    private int _error;

    public Ident getId() {
        return _id;
    }

    public void setId(Ident id) {
        _id = id;
    }

    /**
     * The entry's resource instance; null before it is loaded.
     */
    public R getInstance() {
        return _instance;
    }

    /**
     * Makes the model available with this instance and tells the observers.
     */
    public void setInstance(@NonNull R instance) {
        _instance = instance;
        _state = State.AVAILABLE;
        dispatchOnStateChanged();
    }

    /**
     * Makes the model unavailable and tells the observers.
     */
    public void setUnavailable(int httpStatus, int error) {
        _state = State.UNAVAILABLE;
        _httpStatus = httpStatus;
        _error = error;
        dispatchOnStateChanged();
    }

    public boolean isAvailable() {
        return _state == State.AVAILABLE;
    }

    public boolean isLoading() {
        return _state == State.LOADING;
    }

    public boolean isUnavailable() {
        return _state == State.UNAVAILABLE;
    }

    public int getHttpStatus() {
        return _httpStatus;
    }

    public int getError() {
        return _error;
    }

    @Nullable
    public abstract ModelObservable<?, ?> getObservable();

    protected void dispatchOnStateChanged() {
        ModelObservable<?, ?> observable = getObservable();
        if (observable != null) {
            observable.dispatch();
        }
    }
}
