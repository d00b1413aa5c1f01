/*
 * Data class for one order's positions: an id, a number and an optional list of Position entries,
 * filled through the SerializableField annotations and read only through getters.
 */
package com.pelmeria.android.resources.order;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.resources.position.Position;

import java.util.List;

/**
 * The positions of one order.
 */
public class OrderDetail {

    @SerializableField(position = 0, type = 20)
    protected IdentByteArray _id;
    @SerializableField(position = 1, type = 1)
    protected String _number;
    /**
     * Optional, so getPositions may return null when absent.
     */
    @SerializableField(position = 2, type = 60, optional = true)
    protected List<Position> _positions;

    public IdentByteArray getId() {
        return _id;
    }

    public String getNumber() {
        return _number;
    }

    public List<Position> getPositions() {
        return _positions;
    }
}
