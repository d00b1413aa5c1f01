package com.pelmeria.android.model.user.basket;

import android.support.annotation.Nullable;

import com.pelmeria.android.model.shop.price.PriceValue;

public interface BasketValueObserver {

    /**
     * @param value the sum of the positions' prices; null while a price is still loading
     */
    void onBasketValueUpdated(@Nullable PriceValue value);
}
