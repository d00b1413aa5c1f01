/*
 * Wraps a delivery category resource and reads its id, name and delivery speed from it on each
 * call, without caching them.
 */
package com.pelmeria.android.model.shop.delivery;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.resources.delivery.DeliverySpeed;

/**
 * A way an article of the loaded stock can be delivered.
 */
public class DeliveryCategory {

    /**
     * Kept as given; every getter reads from it when called, so the wrapper holds no values of its
     * own.
     */
    private final com.pelmeria.android.resources.delivery.DeliveryCategory _category;

    public DeliveryCategory(@NonNull com.pelmeria.android.resources.delivery.DeliveryCategory category) {
        _category = category;
    }

    public Ident32 getCategoryId() {
        return _category.getCategoryId();
    }

    public String getName() {
        return _category.getName();
    }

    public DeliverySpeed getDeliverySpeed() {
        return _category.getDeliverySpeed();
    }
}
