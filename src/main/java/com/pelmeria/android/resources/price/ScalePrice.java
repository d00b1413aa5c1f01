package com.pelmeria.android.resources.price;

import com.pelmeria.android.ifxcore.annotations.SerializableField;

/**
 * The value of a price from a quantity on.
 */
public class ScalePrice {

    @SerializableField(position = 0, type = 3)
    protected int _limit;
    @SerializableField(position = 1, type = 5)
    protected double _value;

    public int getLimit() {
        return _limit;
    }

    public double getValue() {
        return _value;
    }
}
