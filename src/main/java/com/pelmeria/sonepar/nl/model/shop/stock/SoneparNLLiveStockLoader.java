/*
 * Loads stock for one id through the app's resource model manager, asking for the TU_STOCK
 * resource with a maximum age of MAX_AGE and returning the observable of the resulting model.
 */
package com.pelmeria.sonepar.nl.model.shop.stock;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.stock.Stock;
import com.pelmeria.android.model.shop.stock.StockLoader;
import com.pelmeria.sonepar.nl.resources.SoneparNLResourceId;

public class SoneparNLLiveStockLoader implements StockLoader {

    private static final int MAX_AGE = 5;
    private App _app = App.getInstance();
    private Ident32 _id;

    public SoneparNLLiveStockLoader(Ident32 id) {
        _id = id;
    }

    @Override
    public Ident32 getStockId() {
        return _id;
    }

    @Override
    public Stock.Observable loadStock() {
        // The cast assumes the model manager returns a Stock for TU_STOCK.
        return ((Stock) _app.getResourceModelManager().getModel(SoneparNLResourceId.TU_STOCK, _id, MAX_AGE)).getObservable();
    }

}
