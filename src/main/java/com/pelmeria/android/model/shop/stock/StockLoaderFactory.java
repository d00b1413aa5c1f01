package com.pelmeria.android.model.shop.stock;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Makes the loader of an article's stock for where it is shown.
 */
@ProductId
public interface StockLoaderFactory {

    StockLoader createStockLoader(Ident32 articleId, StockLoaderContext context);
}
