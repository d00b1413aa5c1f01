/*
 * Loads an article's gross price model from the app's resource model manager under GROSS_PRICE and
 * the article id, and returns its observable.
 */
package com.pelmeria.android.model.shop.price;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.resources.ResourceId;

/**
 * Loads an article's gross price.
 */
public class DefaultPriceLoader implements PriceLoader {

    private final Ident32 _articleId;

    public DefaultPriceLoader(@NonNull Ident32 articleId) {
        _articleId = articleId;
    }

    @Override
    public Price.Observable loadPrice() {
        return ((Price) App.getInstance().getResourceModelManager().getModel(ResourceId.GROSS_PRICE, _articleId)).getObservable();
    }

    @Override
    public Price.Observable loadPrice(PriceObserver observer) {
        // Reuses loadPrice, then registers the observer with notifyNow set, so it hears once the
        // price is loaded, as PriceLoader requires.
        Price.Observable observable = loadPrice();
        observable.addObserver(observer, true);
        return observable;
    }
}
