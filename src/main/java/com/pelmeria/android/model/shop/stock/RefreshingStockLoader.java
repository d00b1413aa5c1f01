package com.pelmeria.android.model.shop.stock;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * Loads an article's stock from the server unless it was fetched within the last minute.
 */
public class RefreshingStockLoader extends DefaultStockLoader {

    private static final int MAX_AGE = 60;

    public RefreshingStockLoader(@NonNull Ident32 stockId) {
        super(stockId);
    }

    @Override
    protected int getMaxAge() {
        return MAX_AGE;
    }
}
