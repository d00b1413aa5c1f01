package com.pelmeria.android.util.stock;

import com.pelmeria.android.component.common.availability.Availability;
import com.pelmeria.android.model.shop.stock.StockLoader;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Tells from an article's stock how it can be had.
 */
@ProductId
public interface StockHelper {

    /**
     * The loader of the article's stock; the helper loads it and tells its listener.
     */
    void setStockLoader(StockLoader stockLoader);

    /**
     * @param refresh also load the stock again
     */
    void setListener(StockHelperListener listener, boolean refresh);

    Availability getAvailability(int quantity);
}
