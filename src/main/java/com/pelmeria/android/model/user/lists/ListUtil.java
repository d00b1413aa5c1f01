package com.pelmeria.android.model.user.lists;

import android.support.annotation.NonNull;

/**
 * Changes to whole position lists.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * Deletes all positions of the list and keeps that.
     */
    public static void clearList(@NonNull PositionList list) {
        list.deletePositions(list.getPositions());
        list.save();
    }
}
