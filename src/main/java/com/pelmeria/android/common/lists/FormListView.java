package com.pelmeria.android.common.lists;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelmeria.android.common.lists.items.ListItem;

import java.util.List;

/**
 * The rows of a form, one below the other, scrolling.
 */
public class FormListView extends ScrollView {

    private final LinearLayout _rows;

    public FormListView(Context context) {
        super(context);
        _rows = new LinearLayout(context);
        _rows.setOrientation(LinearLayout.VERTICAL);
        addView(_rows, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setItems(@NonNull List<ListItem> items) {
        _rows.removeAllViews();
        for (ListItem item : items) {
            _rows.addView(item.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
