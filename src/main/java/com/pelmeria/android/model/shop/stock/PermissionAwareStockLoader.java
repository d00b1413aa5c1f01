package com.pelmeria.android.model.shop.stock;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * Loads stock through another loader. Every user may see stock so far, so it asks no permission.
 */
public class PermissionAwareStockLoader implements StockLoader {

    private final StockLoader _loader;

    public PermissionAwareStockLoader(@NonNull StockLoader loader) {
        _loader = loader;
    }

    @Override
    public Ident32 getStockId() {
        return _loader.getStockId();
    }

    @Override
    public Stock.Observable loadStock() {
        return _loader.loadStock();
    }
}
