package com.pelmeria.android.resources.store;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * A branch of the shop where articles can be picked up, and the warehouse it draws its stock from.
 */
public class Store {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 1)
    protected String _name;
    @SerializableField(position = 2, type = 22, optional = true)
    protected Ident32 _warehouseId;

    public Ident32 getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public Ident32 getWarehouseId() {
        return _warehouseId;
    }
}
