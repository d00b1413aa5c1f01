/*
 * Builds a plain ListView over the given list items; a tap on a row calls performClick on that
 * row's item.
 */
package com.pelmeria.android.component.search;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.pelmeria.android.common.lists.ListItemAdapter;
import com.pelmeria.android.common.lists.items.ListItem;

import java.util.List;

/**
 * A list of search choices; a tap on a row performs its click.
 */
public class SearchChoiceListViewController {

    /**
     * The caller's list is kept as given and used each time createView builds an adapter.
     */
    private final List<ListItem> _listItems;

    public SearchChoiceListViewController(@NonNull List<ListItem> listItems) {
        _listItems = listItems;
    }

    @NonNull
    public View createView(@NonNull LayoutInflater inflater) {
        ListView listView = new ListView(inflater.getContext());
        // Each createView call makes a new list view and adapter; the click lambda captures this
        // adapter to find the tapped item by position.
        ListItemAdapter adapter = new ListItemAdapter(inflater.getContext(), _listItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> adapter.getItem(position).performClick());
        return listView;
    }
}
