/*
 * An EntityList calls this with itself after recomputing, or when added with notifyNow.
 */
package com.pelmeria.android.model.entitylist;

import android.support.annotation.NonNull;

public interface EntityListObserver<T> {

    void onEntityListUpdated(@NonNull EntityList<T> list);
}
