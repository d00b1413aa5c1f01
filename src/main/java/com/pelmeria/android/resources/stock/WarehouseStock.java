/*
 * Pairs a warehouse id with an int quantity; Stock keeps an optional list of these next to its
 * double total, and neither field here is marked optional.
 */
package com.pelmeria.android.resources.stock;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * The stock of an article in one warehouse.
 */
public class WarehouseStock {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _warehouseId;
    @SerializableField(position = 1, type = 3)
    protected int _quantity;

    public Ident32 getWarehouseId() {
        return _warehouseId;
    }

    public int getQuantity() {
        return _quantity;
    }
}
