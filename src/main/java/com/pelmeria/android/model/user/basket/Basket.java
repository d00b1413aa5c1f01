package com.pelmeria.android.model.user.basket;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.ifxcore.store.ResourceSerializer;
import com.pelmeria.android.ifxcore.store.ResourceStore;
import com.pelmeria.android.model.user.lists.PositionList;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.android.resources.ResourceId;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The user's basket: one entry of the BASKET resource per position. It reads its positions again
 * whenever the resource changes (a sync or a save); a position keeps its model while it stays.
 */
public class Basket extends PositionList implements ResourceModelManager.ResourceObserver {

    public Basket() {
        App.getInstance().getResourceModelManager().addResourceObserver(ResourceId.BASKET, this);
        load();
    }

    /**
     * Stores the added, changed and deleted positions, to be sent by the next sync of the user
     * domain.
     */
    @Override
    public void save() {
        ResourceStore store = App.getInstance().getCoreService().getStore(ResourceId.BASKET);
        Set<String> deleted = new LinkedHashSet<>(store.getKeys());
        for (Position position : _positions) {
            String key = position.getId().getKey();
            JsonObject json = ResourceSerializer.toJson(position.getPosition());
            if (!json.equals(store.get(key))) {
                store.change(key, json);
            }
            deleted.remove(key);
        }
        for (String key : deleted) {
            store.change(key, null);
        }
        App.getInstance().getResourceModelManager().refresh(ResourceId.BASKET);
    }

    @Override
    public void onResourceRefreshed(int resourceId) {
        load();
    }

    private void load() {
        Map<String, Position> loaded = new HashMap<>();
        for (Position position : _positions) {
            loaded.put(position.getId().getKey(), position);
        }
        _positions.clear();
        ResourceModelManager manager = App.getInstance().getResourceModelManager();
        for (String key : App.getInstance().getCoreService().getStore(ResourceId.BASKET).getKeys()) {
            com.pelmeria.android.resources.position.Position stored =
                    (com.pelmeria.android.resources.position.Position) manager.getModel(ResourceId.BASKET, IdentByteArray.fromKey(key));
            Position position = loaded.get(key);
            if (position == null) {
                position = StandardArticlePosition.of(stored);
            } else {
                position.setInstance(stored);
            }
            _positions.add(position);
        }
        notifyListUpdated();
    }
}
