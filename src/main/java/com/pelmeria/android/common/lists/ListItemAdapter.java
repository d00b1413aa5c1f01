package com.pelmeria.android.common.lists;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelmeria.android.common.lists.items.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows list items; a disabled item can't be tapped. An item keeps its own view, so views are not
 * recycled across items.
 */
public class ListItemAdapter extends BaseAdapter {

    protected final Context _context;
    private List<ListItem> _listItems;

    /**
     * @param listItems null: none yet
     */
    public ListItemAdapter(Context context, @Nullable List<ListItem> listItems) {
        _context = context;
        _listItems = listItems != null ? listItems : new ArrayList<>();
    }

    public List<ListItem> getListItems() {
        return _listItems;
    }

    public void setListItems(@Nullable List<ListItem> listItems) {
        _listItems = listItems != null ? listItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _listItems.size();
    }

    @Override
    public ListItem getItem(int position) {
        return _listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(convertView, parent);
    }
}
