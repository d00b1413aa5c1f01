/*
 * Callback for a position list: it gets the list once it is updated, or the list's id with an HTTP
 * status and error code when the list is unavailable.
 */
package com.pelmeria.android.model.user.lists;

import android.support.annotation.NonNull;

public interface ListObserver {

    void onListUpdated(@NonNull PositionList list);

    void onListUnavailable(@NonNull byte[] listId, int httpStatus, int errorCode);
}
