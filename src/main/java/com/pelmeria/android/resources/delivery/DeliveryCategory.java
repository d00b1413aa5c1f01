package com.pelmeria.android.resources.delivery;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * A way an article is delivered, such as from the central warehouse, and how much of it can be
 * delivered that way.
 */
public class DeliveryCategory {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _categoryId;
    @SerializableField(position = 1, type = 1)
    protected String _name;
    @SerializableField(position = 2, type = 1)
    protected DeliverySpeed _deliverySpeed;
    @SerializableField(position = 3, type = 3)
    protected int _quantity;

    public Ident32 getCategoryId() {
        return _categoryId;
    }

    public String getName() {
        return _name;
    }

    public DeliverySpeed getDeliverySpeed() {
        return _deliverySpeed;
    }

    public int getQuantity() {
        return _quantity;
    }
}
