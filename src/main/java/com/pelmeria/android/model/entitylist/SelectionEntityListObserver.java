package com.pelmeria.android.model.entitylist;

public interface SelectionEntityListObserver<T> {

    /**
     * The list's entities or their selection changed.
     */
    void onSelectionUpdated(SelectionEntityList<T> list);
}
