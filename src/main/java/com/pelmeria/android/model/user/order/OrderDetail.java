package com.pelmeria.android.model.user.order;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * The positions and totals of one order.
 */
public class OrderDetail extends ResourceModel<com.pelmeria.android.resources.order.OrderDetail> {

    @Override
    public IdentByteArray getId() {
        return (IdentByteArray) super.getId();
    }

    @Override
    public ModelObservable<?, ?> getObservable() {
        return null;
    }
}
