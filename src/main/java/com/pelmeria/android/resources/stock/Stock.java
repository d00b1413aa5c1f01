/*
 * Holds an article's total stock as a double, with optional per-warehouse stocks and delivery
 * categories beside it.
 */
package com.pelmeria.android.resources.stock;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.resources.delivery.DeliveryCategory;

import java.util.List;

/**
 * The stock of one article.
 */
public class Stock {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    /**
     * The total is a double while each WarehouseStock quantity is an int; nothing here ties the
     * total to their sum.
     */
    @SerializableField(position = 1, type = 5)
    protected double _quantity;
    /**
     * Both lists are optional, so their getters may return null.
     */
    @SerializableField(position = 2, type = 31, optional = true)
    protected List<WarehouseStock> _warehouseStocks;
    @SerializableField(position = 3, type = 31, optional = true)
    protected List<DeliveryCategory> _deliveryCategories;

    public Ident32 getId() {
        return _id;
    }

    public double getQuantity() {
        return _quantity;
    }

    public List<WarehouseStock> getWarehouseStocks() {
        return _warehouseStocks;
    }

    public List<DeliveryCategory> getDeliveryCategories() {
        return _deliveryCategories;
    }
}
