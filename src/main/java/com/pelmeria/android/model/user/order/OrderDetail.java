/*
 * Model of one order's detail that wraps the order detail resource. getPositions turns each stored
 * position resource into a StandardArticlePosition, so order lines are handled with the same
 * Position type the user's lists hold. As getObservable returns null, there are no observers to
 * register.
 */
package com.pelmeria.android.model.user.order;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions of one order.
 */
public class OrderDetail extends ResourceModel<com.pelmeria.android.resources.order.OrderDetail> {

    @Override
    public IdentByteArray getId() {
        return (IdentByteArray) super.getId();
    }

    public String getNumber() {
        return getInstance().getNumber();
    }

    @NonNull
    public List<Position> getPositions() {
        // A new list is built on every call, so adding or removing entries in it never changes the
        // resource.
        List<Position> positions = new ArrayList<>();
        // A resource without positions gives an empty list rather than null, which keeps the
        // @NonNull contract.
        if (getInstance().getPositions() != null) {
            for (com.pelmeria.android.resources.position.Position position : getInstance().getPositions()) {
                positions.add(StandardArticlePosition.of(position));
            }
        }
        return positions;
    }

    @Override
    public ModelObservable<?, ?> getObservable() {
        return null;
    }
}
