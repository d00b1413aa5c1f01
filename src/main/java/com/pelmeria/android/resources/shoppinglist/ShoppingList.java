package com.pelmeria.android.resources.shoppinglist;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;

/**
 * A shopping list of the user.
 */
public class ShoppingList {

    @SerializableField(position = 0, type = 20)
    protected IdentByteArray _id;
    @SerializableField(position = 1, type = 1)
    protected String _name;

    public IdentByteArray getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }
}
