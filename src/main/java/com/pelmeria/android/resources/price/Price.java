package com.pelmeria.android.resources.price;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

import java.util.List;

/**
 * The price of one article: its value per price display unit, the former value of a rebate, and
 * the lower values from given quantities on.
 */
public class Price {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 5)
    protected double _value;
    @SerializableField(position = 2, type = 1)
    protected String _currency;
    @SerializableField(position = 3, type = 5, optional = true)
    protected Double _oldValue;
    @SerializableField(position = 4, type = 31, optional = true)
    protected List<ScalePrice> _scalePrices;

    public Ident32 getId() {
        return _id;
    }

    public double getValue() {
        return _value;
    }

    public String getCurrency() {
        return _currency;
    }

    public Double getOldValue() {
        return _oldValue;
    }

    public List<ScalePrice> getScalePrices() {
        return _scalePrices;
    }

    /**
     * This price with another value and no old value or scale prices.
     */
    public Price withValue(double value) {
        Price price = new Price();
        price._id = _id;
        price._value = value;
        price._currency = _currency;
        return price;
    }
}
