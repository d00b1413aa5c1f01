/*
 * Holds one stock observable obtained from a StockLoader and answers availability questions from
 * its loaded model, by warehouse, by delivery category and by delivery speed. setStockLoader
 * replaces the observed stock immediately, while setListener reloads only when asked to. Quantity
 * queries read the model only while isStockAvailable holds, so before loading or after a failure
 * they give UNKNOWN, 0, false or an empty list. Stock updates, stock failures and store failures
 * notify the listener.
 */
package com.pelmeria.android.util.stock;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.component.common.availability.Availability;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.delivery.DeliveryCategory;
import com.pelmeria.android.model.shop.stock.Stock;
import com.pelmeria.android.model.shop.stock.StockLoader;
import com.pelmeria.android.model.shop.stock.StockObserver;
import com.pelmeria.android.model.shop.store.Store;
import com.pelmeria.android.model.shop.store.StoreObserver;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.model.user.UserObserver;
import com.pelmeria.android.resources.delivery.DeliverySpeed;
import com.pelmeria.android.resources.stock.WarehouseStock;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells from an article's stock per warehouse and per delivery category how it can be had, and
 * tells its listener when the stock is loaded or changes. A quantity of {@link Integer#MAX_VALUE}
 * is unlimited. Subclasses that follow the user's store hear of the user and the store here.
 */
@Product(path = "commerce", productId = StockHelper.class)
public class DefaultStockHelper implements StockHelper, ComponentAssembly, StockObserver, StoreObserver, UserObserver {

    private StockLoader _stockLoader;
    private Stock.Observable _stock;
    private StockHelperListener _listener;

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {
        // onUserUpdated is empty here, so this registration matters only to subclasses that
        // override it.
        App.getInstance().getSignedInUser().addObserver(this, true);
    }

    @Override
    public void setStockLoader(StockLoader stockLoader) {
        _stockLoader = stockLoader;
        // Loads immediately and drops the observer on any earlier stock; a null loader leaves no
        // stock, so queries then report unknown.
        loadStock();
    }

    @Override
    public void setListener(StockHelperListener listener, boolean refresh) {
        _listener = listener;
        // Without refresh, the listener hears only of later changes; with refresh, the stock is
        // loaded again through the current loader.
        if (refresh) {
            loadStock();
        }
    }

    @Override
    public Availability getAvailability(int quantity) {
        // The order of checks sets the priority: fast, then standard, then any total quantity. For
        // example, with a fast category holding 2 and a standard one holding 10, a request for 5
        // gives IN_STOCK_STANDARD.
        if (!isStockAvailable()) {
            return Availability.UNKNOWN;
        }
        if (isAvailableForDeliverySpeed(DeliverySpeed.FAST, quantity)) {
            return Availability.IN_STOCK_FAST;
        }
        if (isAvailableForDeliverySpeed(DeliverySpeed.STANDARD, quantity)) {
            return Availability.IN_STOCK_STANDARD;
        }
        // Compares the total quantity directly, so an unlimited Integer.MAX_VALUE also passes
        // here.
        return _stock.getModel().getQuantity() >= quantity ? Availability.IN_STOCK_UNKNOWN : Availability.OUT_OF_STOCK;
    }

    public boolean isStockAvailable() {
        return _stock != null && _stock.getState().isAvailable();
    }

    public boolean isStockLoading() {
        return _stock != null && _stock.getState().isLoading();
    }

    /**
     * Whether the stock is loaded or failed to load.
     */
    public boolean isReady() {
        // Unlike isStockAvailable, this is also true when loading failed.
        return _stock != null && !_stock.getState().isLoading();
    }

    public boolean isAvailableForDeliverySpeed(DeliverySpeed speed, int quantity) {
        for (com.pelmeria.android.resources.delivery.DeliveryCategory category : categories()) {
            // A single category of the given speed must hold enough on its own; quantities are not
            // summed across categories.
            if (category.getDeliverySpeed() == speed && isEnough(category.getQuantity(), quantity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stock in the warehouse; 0 when it has none or the stock is not loaded.
     */
    public int availableForWarehouse(Ident32 warehouseId) {
        if (isStockAvailable() && _stock.getModel().getInstance().getWarehouseStocks() != null) {
            for (WarehouseStock warehouseStock : _stock.getModel().getInstance().getWarehouseStocks()) {
                if (warehouseStock.getWarehouseId().equals(warehouseId)) {
                    return warehouseStock.getQuantity();
                }
            }
        }
        return 0;
    }

    public int availableForDeliveryCategory(Ident32 categoryId) {
        for (com.pelmeria.android.resources.delivery.DeliveryCategory category : categories()) {
            if (category.getCategoryId().equals(categoryId)) {
                // Returns the first match; an unknown id or unloaded stock gives 0, which
                // isAvailableForDeliveryCategory counts as enough only for a quantity of 0 or
                // less.
                return category.getQuantity();
            }
        }
        return 0;
    }

    public boolean isAvailableForDeliveryCategory(Ident32 categoryId, int quantity) {
        return isEnough(availableForDeliveryCategory(categoryId), quantity);
    }

    /**
     * The delivery categories of the loaded stock, in a new list.
     */
    @NonNull
    public List<DeliveryCategory> getDeliveryCategories() {
        List<DeliveryCategory> result = new ArrayList<>();
        for (com.pelmeria.android.resources.delivery.DeliveryCategory category : categories()) {
            // Each resource category is converted into a model DeliveryCategory for the returned
            // list.
            result.add(new DeliveryCategory(category));
        }
        return result;
    }

    // region Observers

    @Override
    public void onStockUpdated(@NonNull Stock stock) {
        notifyListener();
    }

    @Override
    public void onStockUnavailable(@NonNull Ident32 stockId, int httpStatus, int errorCode) {
        notifyListener();
    }

    @Override
    public void onUserUpdated(User user) {
    }

    @Override
    public void onStoreUpdated(Store store) {
    }

    @Override
    public void onStoreUnavailable(Ident32 storeId, int httpStatus, int errorCode) {
        // A store failure also notifies, so the listener can query availability again.
        notifyListener();
    }

    // endregion

    private void loadStock() {
        if (_stock != null) {
            // Removes the observer from the old stock so its updates stop reaching this helper.
            _stock.removeObserver(this);
        }
        _stock = _stockLoader != null ? _stockLoader.loadStock() : null;
        if (_stock != null) {
            // Observed so that updates and failures of the new stock reach notifyListener.
            _stock.addObserver(this, true);
        }
    }

    private void notifyListener() {
        if (_listener != null) {
            _listener.onAvailabilityChanged(this);
        }
    }

    private List<com.pelmeria.android.resources.delivery.DeliveryCategory> categories() {
        List<com.pelmeria.android.resources.delivery.DeliveryCategory> categories =
                isStockAvailable() ? _stock.getModel().getInstance().getDeliveryCategories() : null;
        // An empty list replaces missing categories so callers can loop without null checks.
        return categories != null ? categories : new ArrayList<>();
    }

    private static boolean isEnough(int available, int quantity) {
        // Integer.MAX_VALUE means unlimited and satisfies any quantity; otherwise an available
        // count of 3 covers a request for 3 but not 4.
        return available == Integer.MAX_VALUE || available >= quantity;
    }
}
