package com.pelmeria.android.common.lists;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.model.entitylist.SelectionEntityList;

import java.util.List;

public interface SelectionEntityListItemFactory<T> {

    List<ListItem> buildListItems(SelectionEntityList<T> list);
}
