/*
 * A contract record: the protected no-argument constructor serves the serializer, while the public
 * one sets only id and fields, leaving name and delivery address null until read or set.
 */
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
    /**
     * Same IdentByteArray type as the id of an Address, pointing at a delivery address.
     */
    @SerializableField(position = 2, type = 20, optional = true)
    protected IdentByteArray _deliveryAddressId;
    @SerializableField(position = 3, type = 50, optional = true)
    protected ContractFields _fields;

    protected Contract() {
    }

    public Contract(IdentByteArray id, ContractFields fields) {
        _id = id;
        _fields = fields;
    }

    public IdentByteArray getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    /**
     * The name is the only field that can change after construction.
     */
    public void setName(String name) {
        _name = name;
    }

    public IdentByteArray getDeliveryAddressId() {
        return _deliveryAddressId;
    }

    public ContractFields getFields() {
        return _fields;
    }
}
