package com.pelmeria.android.common.lists.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A row of one text in a layout of the caller's.
 */
public class SimpleTextListItem extends ListItem {

    private final int _id;

    /**
     * @param layoutRes    the row's layout
     * @param textViewRes  the id of its text view
     */
    public SimpleTextListItem(Context context, int layoutRes, int textViewRes, String text, boolean enabled, int id) {
        super(context);
        _id = id;
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        ((TextView) view.findViewById(textViewRes)).setText(text);
        setView(view);
        setEnabled(enabled);
    }

    @Override
    public long getId() {
        return _id;
    }
}
