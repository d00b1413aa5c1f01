package com.pelmeria.android.component.catalog.tableviewcells.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.PriceValue;
import com.pelmeria.android.resources.article.Unit;

/**
 * Formats a price for a row: its value with the display unit ("€ 12,50 / m") and the value before
 * a rebate, if any. Created through the component factory.
 */
public class PriceFormatter {

    private String _formattedPrice;
    private String _formattedOldPrice;

    /**
     * @param price an available price
     */
    public void update(@NonNull Price price, @Nullable Unit priceDisplayUnit) {
        String unit = priceDisplayUnit != null ? priceDisplayUnit.getName() : null;
        _formattedPrice = format(price.getValue(), unit);
        PriceValue oldValue = price.getOldValue();
        _formattedOldPrice = oldValue != null ? format(oldValue, unit) : null;
    }

    public String getFormattedPrice() {
        return _formattedPrice;
    }

    /**
     * The value before a rebate; null when there was none.
     */
    @Nullable
    public String getFormattedOldPrice() {
        return _formattedOldPrice;
    }

    private static String format(@NonNull PriceValue value, @Nullable String unit) {
        String text = value.getFormattedValueWithCurrency();
        return unit != null && !unit.isEmpty() ? text + " / " + unit : text;
    }
}
