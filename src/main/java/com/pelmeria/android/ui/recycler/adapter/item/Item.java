package com.pelmeria.android.ui.recycler.adapter.item;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Shows one model of a list; created by the list through the component factory.
 */
public interface Item<M extends ItemModel> {

    @NonNull
    View getView();

    void setModel(@NonNull M model);
}
