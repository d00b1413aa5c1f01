package com.pelmeria.android.model.shop.price;

/**
 * A price made of a gross and a net price, of which it shows the best.
 */
public interface GrossNetPrice extends NestedPrice {

    Price getBestPrice();

    Price.Observable getBestPriceObservable();

    Price getGrossPrice();

    Price.Observable getGrossPriceObservable();

    Price getNetPrice();

    Price.Observable getNetPriceObservable();
}
