/*
 * Stores the item product class that getProductId returns; it is null until setProductId sets it.
 */
package com.pelmeria.android.ui.recycler.adapter.item;

public class ItemModelBase implements ItemModel {

    private Class<? extends Item<?>> _productId;

    @Override
    public Class<? extends Item<?>> getProductId() {
        return _productId;
    }

    public void setProductId(Class<? extends Item<?>> productId) {
        _productId = productId;
    }
}
