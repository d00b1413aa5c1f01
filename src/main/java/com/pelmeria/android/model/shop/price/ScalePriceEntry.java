package com.pelmeria.android.model.shop.price;

/**
 * The price of an article from a quantity on.
 */
public class ScalePriceEntry {

    private final Price _price;
    private final int _limit;

    public ScalePriceEntry(Price price, int limit) {
        _price = price;
        _limit = limit;
    }

    public Price getPrice() {
        return _price;
    }

    public int getLimit() {
        return _limit;
    }
}
