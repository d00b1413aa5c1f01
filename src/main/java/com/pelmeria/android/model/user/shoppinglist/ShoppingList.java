/*
 * Model of a user's shopping list that wraps the shopping list resource. Reading goes through
 * getPositions, which wraps each stored position resource in a StandardArticlePosition. Writing
 * goes through the static save, which builds a fresh resource from an id, a name and positions and
 * hands it to the resource model manager under that id. getObservable returns null, so this model
 * has no observers of its own.
 */
package com.pelmeria.android.model.user.shoppinglist;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.List;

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

    public boolean isReadOnly() {
        return getInstance().isReadOnly();
    }

    @NonNull
    public List<Position> getPositions() {
        List<Position> positions = new ArrayList<>();
        // A resource without positions gives an empty list rather than null, keeping the @NonNull
        // contract.
        if (getInstance().getPositions() != null) {
            for (com.pelmeria.android.resources.position.Position position : getInstance().getPositions()) {
                positions.add(StandardArticlePosition.of(position));
            }
        }
        return positions;
    }

    /**
     * Stores the list with these positions under its id, to be sent by the next sync of the user
     * domain.
     */
    public static void save(@NonNull IdentByteArray id, @NonNull String name, @NonNull List<Position> positions) {
        // Only each position's wrapped resource is stored, so a quantity changed through
        // Position.setQuantity is carried along; an empty input stores the list with no positions.
        List<com.pelmeria.android.resources.position.Position> resources = new ArrayList<>();
        for (Position position : positions) {
            resources.add(position.getPosition());
        }
        // The new resource is given only the id, the name and the positions, and replaces what is
        // kept under that id.
        App.getInstance().getResourceModelManager().change(ResourceId.SHOPPINGLIST, id,
                new com.pelmeria.android.resources.shoppinglist.ShoppingList(id, name, resources));
    }

    @Override
    public ModelObservable<?, ?> getObservable() {
        return null;
    }
}
