/*
 * Computes article availability for this product path by checking, in order, stock in the user's
 * selected store, stock for standard delivery and the summed stock of all stores. Assembly
 * subscribes it to the signed-in user and to the store list. User updates swap which store object
 * is observed. Store and store-list updates then notify the listener once isReady() holds. The
 * listener is kept here as well as handed to the superclass, so that these callbacks can reach it.
 */
package com.pelmeria.sonepar.nl.component.stock;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.component.common.availability.Availability;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.store.Store;
import com.pelmeria.android.model.shop.store.StoreList;
import com.pelmeria.android.model.shop.store.StoreListObserver;
import com.pelmeria.android.model.shop.store.StoreObserver;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.resources.delivery.DeliverySpeed;
import com.pelmeria.android.util.stock.DefaultStockHelper;
import com.pelmeria.android.util.stock.StockHelper;
import com.pelmeria.android.util.stock.StockHelperListener;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

import java.util.List;

@Product(productId = StockHelper.class, path = "commerce/wholesale/nl")
public class SoneparNLStockHelper extends DefaultStockHelper implements StoreObserver, ComponentAssembly, StoreListObserver {
    /**
     * Held only to send onAvailabilityChanged, and stays null until setListener is called, so
     * earlier updates notify nobody.
     */
    private StockHelperListener _listener;
    private StoreList _stores;
    private Store _selectedStore;

    @Override
    public void setListener(StockHelperListener listener, boolean refresh) {
        _listener = listener;
        super.setListener(listener, refresh);
    }

    @Override
    public void onUserUpdated(User user) {
        super.onUserUpdated(user);
        // A null id clears the selection, which also detaches the observer from the previously
        // selected store.
        Ident32 identSelectedStore = user.getSelectedStoreId();
        if (identSelectedStore != null) {
            setSelectedStore(Store.load(identSelectedStore).getUnsafeModel());
        }
        else {
            setSelectedStore(null);
        }
    }

    @Override
    public void onStoreUpdated(Store store) {
        super.onStoreUpdated(store);
        // The superclass handles the update first, so isReady() is checked against the refreshed
        // state.
        notifyListenerIfReady();
    }

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {
        super.assemble(componentFactory, assemblyContext);
        App app = App.getInstance();
        // Both subscriptions are made during assembly, which is the only place _stores is set, so
        // availableInStores needs assemble to have run.
        app.getSignedInUser().addObserver(this, false);
        _stores = app.getStores();
        _stores.addObserver(this, false);
    }

    @Override
    public void onStoresUpdated(List<Store> stores) {
        notifyListenerIfReady();
    }

    @Override
    public Availability getAvailability(int quantity) {
        // The first matching check wins. For example, with quantity 10, a selected store holding 4
        // and standard delivery able to cover 10, the result is IN_STOCK_STANDARD.
        if (!isStockAvailable()) {
            return Availability.UNKNOWN;
        }
        if (isAvailableInSelectedStore(quantity)) {
            return Availability.IN_STOCK_FAST;
        }
        if (isAvailableForDeliverySpeed(DeliverySpeed.STANDARD, quantity)) {
            return Availability.IN_STOCK_STANDARD;
        }
        if (isAvailableInStores(quantity)) {
            return Availability.IN_STOCK_UNKNOWN;
        }
        return Availability.OUT_OF_STOCK;
    }

    @Nullable
    public Integer availableInSelectedStore() {
        // Null, rather than 0, means no answer: stock not loaded, no store selected, store
        // unavailable, or a store without a warehouse.
        if (isStockAvailable() && _selectedStore != null && _selectedStore.isAvailable()) {
            Ident32 warehouseId = _selectedStore.getWarehouseId();
            if (warehouseId != null) {
                return availableForWarehouse(warehouseId);
            }
        }
        return null;
    }

    public boolean isAvailableInSelectedStore(int quantity) {
        Integer availableInSelectedStore = availableInSelectedStore();
        if (availableInSelectedStore != null) {
            // Integer.MAX_VALUE passes any quantity; otherwise 3 on hand fails a request for 5.
            return (availableInSelectedStore == Integer.MAX_VALUE || availableInSelectedStore >= quantity);
        }
        return false;
    }

    private boolean isAvailableInStores(int quantity) {
        // For example, stores holding 2 and 3 units satisfy a quantity of 5 but not 6.
        return (availableInStores() >= quantity);
    }

    // Sums the stock over all stores; Integer.MAX_VALUE means unlimited stock
    private int availableInStores() {
        int availableInStores = 0;
        if (isStockAvailable()) {
            for (Store store : _stores.getStores()) {
                if (store != null) {
                    int availableWarehouse = availableForWarehouse(store.getWarehouseId());
                    // Returning at once also keeps the running sum from wrapping past
                    // Integer.MAX_VALUE. Null entries in the store list are skipped.
                    if (availableWarehouse == Integer.MAX_VALUE) {
                        return Integer.MAX_VALUE;
                    }
                    availableInStores += availableWarehouse;
                }
            }
        }
        return availableInStores;
    }

    private void setSelectedStore(@Nullable Store newSelectedStore) {
        // Passing the same instance again is a no-op, which avoids registering this observer twice
        // on one store.
        if (newSelectedStore == _selectedStore) {
            return;
        }
        if (_selectedStore != null)  {
            // The old store is detached so that its later updates no longer trigger notifications.
            _selectedStore.removeObserver(this);
        }
        _selectedStore = newSelectedStore;
        if (_selectedStore != null) {
            _selectedStore.addObserver(this, true);
        }
        else {
            // Only the cleared case notifies directly. A new store is left to report through
            // onStoreUpdated.
            notifyListenerIfReady();
        }
    }

    private void notifyListenerIfReady() {
        // Nothing is sent until both isReady() holds and a listener has been set.
        if (isReady()) {
            if (_listener != null) {
                _listener.onAvailabilityChanged(this);
            }
        }
    }


}
