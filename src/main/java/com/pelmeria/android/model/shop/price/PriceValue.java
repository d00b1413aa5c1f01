package com.pelmeria.android.model.shop.price;

/**
 * An amount of money.
 */
public interface PriceValue {

    /**
     * The amount as the shop shows it, such as "€ 12,50".
     */
    String getFormattedValueWithCurrency();

    /**
     * The amount as a number, in the currency's units.
     */
    double getAmount();
}
