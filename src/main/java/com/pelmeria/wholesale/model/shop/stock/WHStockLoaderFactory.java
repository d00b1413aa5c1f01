/*
 * Picks a stock loader for an article based on the context it is requested from. Availability,
 * article detail and quantity picker contexts get a refreshing loader; every other context gets a
 * default one. Either loader is wrapped in a permission-aware loader before it is returned.
 */
package com.pelmeria.wholesale.model.shop.stock;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.stock.DefaultStockLoader;
import com.pelmeria.android.model.shop.stock.PermissionAwareStockLoader;
import com.pelmeria.android.model.shop.stock.RefreshingStockLoader;
import com.pelmeria.android.model.shop.stock.StockLoader;
import com.pelmeria.android.model.shop.stock.StockLoaderContext;
import com.pelmeria.android.model.shop.stock.StockLoaderFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale", productId = StockLoaderFactory.class)
public class WHStockLoaderFactory implements StockLoaderFactory {

    @Override
    public StockLoader createStockLoader(Ident32 articleId, StockLoaderContext context) {
        // The variable can hold a RefreshingStockLoader, so that class is a subtype of
        // DefaultStockLoader.
        DefaultStockLoader result = null;
        switch (context) {
            // These three cases fall through to one branch.
            case AVAILABILITY:
            case ARTICLE_DETAIL:
            case QUANTITY_PICKER:
                result = new RefreshingStockLoader(articleId);
                break;
            default:
                result = new DefaultStockLoader(articleId);
        }
        // Callers always receive the permission wrapper, never a bare loader.
        return new PermissionAwareStockLoader(result);
    }
}
