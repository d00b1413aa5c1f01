package com.pelmeria.android.resources.stock;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * The stock of one article.
 */
public class Stock {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 5)
    protected double _quantity;

    public Ident32 getId() {
        return _id;
    }

    public double getQuantity() {
        return _quantity;
    }
}
