package com.pelmeria.android.model.shop.price;

/**
 * Loads the price of one article.
 */
public interface PriceLoader {

    Price.Observable loadPrice();

    /**
     * Also adds the observer, which hears at once when the price is loaded.
     */
    Price.Observable loadPrice(PriceObserver observer);
}
