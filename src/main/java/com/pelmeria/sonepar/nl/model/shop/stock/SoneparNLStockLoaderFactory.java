/*
 * Chooses a stock loader by context: article detail, availability and quantity picker get the live
 * TU_STOCK loader, and every other context gets the default loader. Either choice is wrapped in a
 * PermissionAwareStockLoader before being returned.
 */
package com.pelmeria.sonepar.nl.model.shop.stock;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.stock.DefaultStockLoader;
import com.pelmeria.android.model.shop.stock.PermissionAwareStockLoader;
import com.pelmeria.android.model.shop.stock.StockLoader;
import com.pelmeria.android.model.shop.stock.StockLoaderContext;
import com.pelmeria.android.model.shop.stock.StockLoaderFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(productId = StockLoaderFactory.class, path = "commerce/wholesale/nl")
public class SoneparNLStockLoaderFactory implements StockLoaderFactory {

    @Override
    public StockLoader createStockLoader(Ident32 stockId, StockLoaderContext context) {
        StockLoader stockLoader;
        switch (context) {
            case ARTICLE_DETAIL:
            case AVAILABILITY:
            case QUANTITY_PICKER:
                stockLoader = new SoneparNLLiveStockLoader(stockId);
                break;
            // Any context not listed above, including enum values added later, falls back to
            // DefaultStockLoader.
            default:
                stockLoader = new DefaultStockLoader(stockId);
                break;
        }
        // The permission wrapper applies to both branches, so callers never get a bare loader.
        return new PermissionAwareStockLoader(stockLoader);
    }

}
