/*
 * Read-only model of an order the user placed. Each getter passes straight through to the wrapped
 * order resource held by ResourceModel. getObservable returns null, so there is nothing to
 * register observers with.
 */
package com.pelmeria.android.model.user.order;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.order.OrderState;
import com.pelmeria.android.resources.time.DateTime;

/**
 * An order the user placed.
 */
public class Order extends ResourceModel<com.pelmeria.android.resources.order.Order> {

    @Override
    public IdentByteArray getId() {
        // The cast holds only when the model was created with a byte-array id; any other Ident
        // type would throw ClassCastException here.
        return (IdentByteArray) super.getId();
    }

    public String getNumber() {
        return getInstance().getNumber();
    }

    public DateTime getOrderDate() {
        return getInstance().getOrderDate();
    }

    public DateTime getDeliveryDate() {
        return getInstance().getDeliveryDate();
    }

    public OrderState getOrderState() {
        return getInstance().getOrderState();
    }

    public String getContractName() {
        return getInstance().getContractName();
    }

    public String getOrderReference() {
        return getInstance().getOrderReference();
    }

    @Override
    public ModelObservable<?, ?> getObservable() {
        return null;
    }
}
