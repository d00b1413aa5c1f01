package com.pelmeria.android.common.contextmenu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.pelmeria.android.common.lists.ListItemAdapter;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.SimpleTextListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing menu items under a title; tapping an enabled item closes it and calls the
 * item's listener.
 */
public class ContextMenu {

    private final Context _context;
    private final List<MenuItem> _items = new ArrayList<>();
    private String _headerTitle;

    public ContextMenu(@NonNull Context context) {
        _context = context;
    }

    public void setHeaderTitle(String title) {
        _headerTitle = title;
    }

    public MenuItem add(int titleRes) {
        MenuItem item = new MenuItem(_context.getString(titleRes));
        _items.add(item);
        return item;
    }

    @NonNull
    public Dialog createDialog() {
        List<ListItem> listItems = new ArrayList<>();
        for (int i = 0; i < _items.size(); i++) {
            MenuItem item = _items.get(i);
            listItems.add(new SimpleTextListItem(_context, android.R.layout.select_dialog_item, android.R.id.text1,
                    item.getTitle(), item.isEnabled(), i));
        }
        AlertDialog dialog = new AlertDialog.Builder(_context)
                .setTitle(_headerTitle)
                .setAdapter(new ListItemAdapter(_context, listItems), (d, which) -> _items.get(which).performClick())
                .create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
