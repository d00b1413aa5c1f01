/*
 * An order as read by the serializer: id and number are required, while the dates, state, contract
 * name and reference are optional and may be null.
 */
package com.pelmeria.android.resources.order;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.resources.time.DateTime;

/**
 * An order the user placed.
 */
public class Order {

    /**
     * Same IdentByteArray type of id as Address and Contract.
     */
    @SerializableField(position = 0, type = 20)
    protected IdentByteArray _id;
    @SerializableField(position = 1, type = 1)
    protected String _number;
    @SerializableField(position = 2, type = 50, optional = true)
    protected DateTime _orderDate;
    @SerializableField(position = 3, type = 50, optional = true)
    protected DateTime _deliveryDate;
    /**
     * Optional, so a caller must allow a null state.
     */
    @SerializableField(position = 4, type = 10, optional = true)
    protected OrderState _orderState;
    /**
     * Holds the contract's name itself rather than the id of a Contract.
     */
    @SerializableField(position = 5, type = 1, optional = true)
    protected String _contractName;
    @SerializableField(position = 6, type = 1, optional = true)
    protected String _orderReference;

    public IdentByteArray getId() {
        return _id;
    }

    public String getNumber() {
        return _number;
    }

    public DateTime getOrderDate() {
        return _orderDate;
    }

    /**
     * Null until the order is delivered.
     */
    public DateTime getDeliveryDate() {
        return _deliveryDate;
    }

    public OrderState getOrderState() {
        return _orderState;
    }

    public String getContractName() {
        return _contractName;
    }

    public String getOrderReference() {
        return _orderReference;
    }
}
