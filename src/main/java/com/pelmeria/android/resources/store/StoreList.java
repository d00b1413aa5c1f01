/*
 * Holds the ids of stores as one required array.
 */
package com.pelmeria.android.resources.store;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * The shop's stores, by id.
 */
public class StoreList {

    @SerializableField(position = 0, type = 31)
    protected Ident32[] _storeIds;

    /**
     * Returns the field's own array, so changes the caller makes show here too.
     */
    public Ident32[] getStoreIds() {
        return _storeIds;
    }
}
