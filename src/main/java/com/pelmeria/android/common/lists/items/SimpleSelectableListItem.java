package com.pelmeria.android.common.lists.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmeria.android.model.selection.SelectionModel;
import com.pelmeria.ifxshop.R;

/**
 * A row of one text with a radio button; a tap toggles its selection model.
 */
public class SimpleSelectableListItem extends ListItem implements SelectableListItem {

    private final SelectionModel<?> _selectionModel;

    public SimpleSelectableListItem(Context context, String text, SelectionModel<?> selectionModel) {
        super(context);
        _selectionModel = selectionModel;
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_checkable_text_multiline, null);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        new RadioButtonController(context, view.findViewById(R.id.widget_frame)).setSelectionModel(selectionModel);
        setView(view);
    }

    @Override
    public SelectionModel<?> getSelectionModel() {
        return _selectionModel;
    }

    @Override
    protected void onClick() {
        _selectionModel.toggleSelection();
    }
}
