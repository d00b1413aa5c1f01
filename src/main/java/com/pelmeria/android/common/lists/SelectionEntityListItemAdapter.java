package com.pelmeria.android.common.lists;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelmeria.android.model.entitylist.SelectionEntityList;
import com.pelmeria.android.model.entitylist.SelectionEntityListObserver;

/**
 * Shows the rows a factory builds for a selection list, built again on each change of the list.
 */
public class SelectionEntityListItemAdapter<T> extends ListItemAdapter implements SelectionEntityListObserver<T> {

    private final SelectionEntityListItemFactory<T> _factory;

    public SelectionEntityListItemAdapter(Context context, @NonNull SelectionEntityList<T> list,
                                          @NonNull SelectionEntityListItemFactory<T> factory) {
        super(context, null);
        _factory = factory;
        list.addSelectionObserver(this, true);
    }

    @Override
    public void onSelectionUpdated(SelectionEntityList<T> list) {
        setListItems(_factory.buildListItems(list));
    }
}
