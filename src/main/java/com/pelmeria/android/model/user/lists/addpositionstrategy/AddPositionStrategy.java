package com.pelmeria.android.model.user.lists.addpositionstrategy;

import android.support.annotation.NonNull;

import com.pelmeria.android.model.user.lists.PositionList;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * How an article is added to a position list.
 */
@ProductId
public interface AddPositionStrategy {

    /**
     * Adds the new position to the list; the caller then saves the list.
     */
    void addPosition(@NonNull PositionList list, @NonNull Position position);
}
