/*
 * Model of one line of a user list: it wraps a position resource and owns a nested Observable that
 * forwards model events to PositionObserver callbacks. setQuantity writes into the wrapped
 * resource first and then calls dispatchOnStateChanged so registered observers can be told.
 * Persisting the change is left to the owning list's save. The nested Observable maps an update to
 * onPositionUpdated with the model, and an unavailable state to onPositionUnavailable with the id,
 * HTTP status and error code.
 */
package com.pelmeria.android.model.user.position;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * A position of a list of the user; its observers hear of each change.
 */
public class Position extends ResourceModel<com.pelmeria.android.resources.position.Position> {

    /**
     * One observable per position, created with it and bound to this instance; addObserver,
     * removeObserver and getObservable all go through it.
     */
    private final Observable _observable = new Observable(this);

    @Override
    public IdentByteArray getId() {
        return (IdentByteArray) super.getId();
    }

    /**
     * The position as it is stored and sent.
     */
    public com.pelmeria.android.resources.position.Position getPosition() {
        // Returns the wrapped resource itself, which ShoppingList.save collects to build the
        // stored list.
        return getInstance();
    }

    public int getQuantity() {
        return getInstance().getQuantity();
    }

    /**
     * Changes the quantity and tells the observers; the list's save() keeps it.
     */
    public void setQuantity(int quantity) {
        // The resource is changed before observers are told, so the new quantity is already in
        // place when they are notified.
        getInstance().setQuantity(quantity);
        dispatchOnStateChanged();
    }

    public void addObserver(@NonNull PositionObserver observer, boolean notifyNow) {
        _observable.addObserver(observer, notifyNow);
    }

    public void removeObserver(PositionObserver observer) {
        _observable.removeObserver(observer);
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<Position, PositionObserver> {

        public Observable(@NonNull Position model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull PositionObserver observer, @NonNull Position model) {
            observer.onPositionUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull PositionObserver observer, @NonNull Position model) {
            // Observers get the id, HTTP status and error code instead of the model itself,
            // matching PositionObserver.onPositionUnavailable.
            observer.onPositionUnavailable(model.getId(), model.getHttpStatus(), model.getError());
        }
    }
}
