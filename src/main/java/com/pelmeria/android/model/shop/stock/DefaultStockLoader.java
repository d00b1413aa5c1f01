package com.pelmeria.android.model.shop.stock;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.resources.ResourceId;

/**
 * Loads an article's stock from the STOCK resource as fresh as the resource keeps it.
 */
public class DefaultStockLoader implements StockLoader {

    private final Ident32 _stockId;

    public DefaultStockLoader(@NonNull Ident32 stockId) {
        _stockId = stockId;
    }

    @Override
    public Ident32 getStockId() {
        return _stockId;
    }

    @Override
    public Stock.Observable loadStock() {
        return ((Stock) App.getInstance().getResourceModelManager().getModel(ResourceId.STOCK, _stockId, getMaxAge())).getObservable();
    }

    /**
     * Seconds the stored stock may have; -1: the resource's refresh age.
     */
    protected int getMaxAge() {
        return -1;
    }
}
