package com.pelmeria.android.model.shop.stock;

import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * Loads the stock of one article.
 */
public interface StockLoader {

    Ident32 getStockId();

    Stock.Observable loadStock();
}
