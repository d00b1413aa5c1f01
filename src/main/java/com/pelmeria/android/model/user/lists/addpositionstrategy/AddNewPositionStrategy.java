/*
 * Simplest add strategy: the position is appended to the list exactly as given, with no search for
 * an existing position to merge it into.
 */
package com.pelmeria.android.model.user.lists.addpositionstrategy;

import android.support.annotation.NonNull;

import com.pelmeria.android.model.user.lists.PositionList;
import com.pelmeria.android.model.user.position.Position;

/**
 * Adds every article as a new position.
 */
public class AddNewPositionStrategy implements AddPositionStrategy {

    @Override
    public void addPosition(@NonNull PositionList list, @NonNull Position position) {
        list.addPosition(position);
    }
}
