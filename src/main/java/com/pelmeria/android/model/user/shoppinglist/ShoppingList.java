package com.pelmeria.android.model.user.shoppinglist;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * A shopping list of the user.
 */
public class ShoppingList extends ResourceModel<com.pelmeria.android.resources.shoppinglist.ShoppingList> {

    @Override
    public IdentByteArray getId() {
        return (IdentByteArray) super.getId();
    }

    public String getName() {
        return getInstance().getName();
    }

    @Override
    public ModelObservable<?, ?> getObservable() {
        return null;
    }
}
