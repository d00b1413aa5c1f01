/*
 * Collects the user's shopping lists by walking the keys of the shopping list store and asking the
 * resource model manager for the model of each one.
 */
package com.pelmeria.android.model.user.shoppinglist;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shopping lists.
 */
public class ShoppingListManager {

    @NonNull
    public List<ShoppingList> getLists() {
        App app = App.getInstance();
        ResourceModelManager manager = app.getResourceModelManager();
        List<ShoppingList> lists = new ArrayList<>();
        // Each key becomes a byte-array id again. The result keeps the store's key order and is
        // empty when the store has no keys.
        for (String key : app.getCoreService().getStore(ResourceId.SHOPPINGLIST).getKeys()) {
            lists.add((ShoppingList) manager.getModel(ResourceId.SHOPPINGLIST, IdentByteArray.fromKey(key)));
        }
        return lists;
    }
}
