package com.pelmeria.android.model.shop.price;

/**
 * A price that shows another one.
 */
public interface NestedPrice {

    Price getBasePrice();
}
