package com.pelmeria.android.resources.contract;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;

/**
 * A contract (job site) the user keeps on the device.
 */
public class Contract {

    @SerializableField(position = 0, type = 20)
    protected IdentByteArray _id;
    @SerializableField(position = 1, type = 1, optional = true)
    protected String _name;
    @SerializableField(position = 2, type = 30, optional = true)
    protected ContractFields _fields;

    public IdentByteArray getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public ContractFields getFields() {
        return _fields;
    }
}
