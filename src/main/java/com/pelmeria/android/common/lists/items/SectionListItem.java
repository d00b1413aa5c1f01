package com.pelmeria.android.common.lists.items;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmeria.ifxshop.R;

/**
 * The head of a section of a list: its title, or only a gap. It can't be tapped.
 */
public class SectionListItem extends ListItem {

    public SectionListItem(Context context) {
        this(context, null);
    }

    public SectionListItem(Context context, @Nullable String title) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_section, null);
        TextView text = view.findViewById(R.id.text);
        text.setText(title);
        text.setVisibility(title != null ? View.VISIBLE : View.GONE);
        setView(view);
        setEnabled(false);
    }
}
