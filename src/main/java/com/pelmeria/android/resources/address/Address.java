package com.pelmeria.android.resources.address;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;

/**
 * A delivery address of the user.
 */
public class Address {

    @SerializableField(position = 0, type = 20)
    protected IdentByteArray _id;

    public IdentByteArray getId() {
        return _id;
    }
}
