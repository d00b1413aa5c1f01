/*
 * Holds a list's id, name, read-only flag and positions; each field is set through serialization
 * or the public constructor, and none of them has a setter.
 */
package com.pelmeria.android.resources.shoppinglist;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.resources.position.Position;

import java.util.List;

/**
 * A shopping list of the user.
 */
public class ShoppingList {

    @SerializableField(position = 0, type = 20)
    protected IdentByteArray _id;
    @SerializableField(position = 1, type = 1)
    protected String _name;
    /**
     * A primitive, so when the optional value is absent it stays false; the public constructor
     * never sets it either.
     */
    @SerializableField(position = 2, type = 2, optional = true)
    protected boolean _readOnly;
    @SerializableField(position = 3, type = 60, optional = true)
    protected List<Position> _positions;

    protected ShoppingList() {
    }

    public ShoppingList(IdentByteArray id, String name, List<Position> positions) {
        _id = id;
        _name = name;
        // The given list is stored by reference, not copied.
        _positions = positions;
    }

    public IdentByteArray getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    /**
     * Whether the list is the shop's (e.g. shared with the user) and can't be changed.
     */
    public boolean isReadOnly() {
        return _readOnly;
    }

    public List<Position> getPositions() {
        return _positions;
    }
}
