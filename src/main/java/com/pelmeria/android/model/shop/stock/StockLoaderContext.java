package com.pelmeria.android.model.shop.stock;

/**
 * Where stock is shown, which decides how fresh it must be.
 */
public enum StockLoaderContext {
    LIST,
    ARTICLE_DETAIL,
    AVAILABILITY,
    QUANTITY_PICKER
}
