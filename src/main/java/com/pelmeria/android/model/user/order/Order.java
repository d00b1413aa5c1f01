package com.pelmeria.android.model.user.order;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * An order the user placed.
 */
public class Order extends ResourceModel<com.pelmeria.android.resources.order.Order> {

    @Override
    public IdentByteArray getId() {
        return (IdentByteArray) super.getId();
    }

    @Override
    public ModelObservable<?, ?> getObservable() {
        return null;
    }
}
