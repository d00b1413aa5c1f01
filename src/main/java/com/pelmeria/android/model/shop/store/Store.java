/*
 * Wraps one store resource as a model that exposes its name and warehouse id. load fetches the
 * shared model for an id through the app's resource model manager and returns its observable. That
 * observable tells StoreObserver callbacks of each load or failure; addObserver and removeObserver
 * reach it too.
 */
package com.pelmeria.android.model.shop.store;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.ResourceId;

/**
 * A branch of the shop.
 */
public class Store extends ResourceModel<com.pelmeria.android.resources.store.Store> {

    private final Observable _observable = new Observable(this);

    /**
     * Loads the store; its observers hear of it when it is loaded.
     */
    @NonNull
    public static Observable load(@NonNull Ident32 storeId) {
        // Asks the manager for the STORE entry with this id and casts it to Store; the caller gets
        // the observable rather than the model, so it subscribes to learn the result.
        return ((Store) App.getInstance().getResourceModelManager().getModel(ResourceId.STORE, storeId)).getObservable();
    }

    public Ident32 getStoreId() {
        // The store's id is taken to be an Ident32.
        return (Ident32) getId();
    }

    public String getName() {
        return getInstance().getName();
    }

    public Ident32 getWarehouseId() {
        return getInstance().getWarehouseId();
    }

    public void addObserver(@NonNull StoreObserver observer, boolean notifyNow) {
        // Uses the same observable that load returns, so both routes share one observer list.
        _observable.addObserver(observer, notifyNow);
    }

    public void removeObserver(StoreObserver observer) {
        _observable.removeObserver(observer);
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<Store, StoreObserver> {

        public Observable(@NonNull Store model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull StoreObserver observer, @NonNull Store model) {
            observer.onStoreUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull StoreObserver observer, @NonNull Store model) {
            observer.onStoreUnavailable(model.getStoreId(), model.getHttpStatus(), model.getError());
        }
    }
}
