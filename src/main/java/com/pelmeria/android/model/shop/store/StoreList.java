package com.pelmeria.android.model.shop.store;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shop's stores.
 */
public class StoreList extends ResourceModel<com.pelmeria.android.resources.store.StoreList> {

    /** The STORELIST resource's only entry. */
    public static final Ident32 IDENT = new Ident32(1);

    private final Observable _observable = new Observable(this);

    /**
     * The store list; its observers hear of it when it is loaded.
     */
    @NonNull
    public static StoreList load() {
        return (StoreList) App.getInstance().getResourceModelManager().getModel(ResourceId.STORELIST, IDENT);
    }

    /**
     * The stores (each loaded or loading); none while the list is not available.
     */
    @NonNull
    public List<Store> getStores() {
        if (!isAvailable()) {
            return Collections.emptyList();
        }
        List<Store> stores = new ArrayList<>();
        for (Ident32 storeId : getInstance().getStoreIds()) {
            stores.add(Store.load(storeId).getUnsafeModel());
        }
        return stores;
    }

    /**
     * @param notifyNow also tell the observer at once when the list is loaded
     */
    public void addObserver(@NonNull StoreListObserver observer, boolean notifyNow) {
        _observable.addObserver(observer, notifyNow);
    }

    public void removeObserver(StoreListObserver observer) {
        _observable.removeObserver(observer);
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<StoreList, StoreListObserver> {

        public Observable(@NonNull StoreList model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull StoreListObserver observer, @NonNull StoreList model) {
            observer.onStoresUpdated(model.getStores());
        }

        @Override
        protected void notifyUnavailable(@NonNull StoreListObserver observer, @NonNull StoreList model) {
        }
    }
}
