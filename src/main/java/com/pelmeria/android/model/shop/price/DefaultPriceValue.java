/*
 * Holds an amount and an ISO 4217 currency code and formats them as currency in the Dutch locale,
 * building a new NumberFormat on each call.
 */
package com.pelmeria.android.model.shop.price;

import android.support.annotation.NonNull;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * An amount in a currency, shown in the shop's (Dutch) format.
 */
public class DefaultPriceValue implements PriceValue {

    private static final Locale LOCALE = new Locale("nl", "NL");

    private final double _value;
    private final String _currency;

    /**
     * @param currency an ISO 4217 code such as "EUR"
     */
    public DefaultPriceValue(double value, @NonNull String currency) {
        _value = value;
        _currency = currency;
    }

    public static PriceValue zero() {
        return new DefaultPriceValue(0, "EUR");
    }

    @Override
    public String getFormattedValueWithCurrency() {
        // A fresh instance per call, since NumberFormat is not thread-safe. Currency.getInstance
        // throws IllegalArgumentException for a code it does not know, and setCurrency replaces
        // the locale's default currency.
        NumberFormat format = NumberFormat.getCurrencyInstance(LOCALE);
        format.setCurrency(Currency.getInstance(_currency));
        return format.format(_value);
    }

    @Override
    public double getAmount() {
        return _value;
    }

    @Override
    public String toString() {
        return getFormattedValueWithCurrency();
    }
}
