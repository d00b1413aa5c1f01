package com.pelmeria.android.resources.order;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;

/**
 * The positions and totals of one order.
 */
public class OrderDetail {

    @SerializableField(position = 0, type = 20)
    protected IdentByteArray _id;
    @SerializableField(position = 1, type = 1)
    protected String _number;

    public IdentByteArray getId() {
        return _id;
    }

    public String getNumber() {
        return _number;
    }
}
