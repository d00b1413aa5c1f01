/*
 * Adds its own CheckBox to the given frame and writes each check change into the current selection
 * model. Showing or hiding the box toggles the whole frame.
 */
package com.pelmeria.android.component.catalog.tableviewcells;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelmeria.android.model.selection.SelectionModel;

/**
 * The check box of a row in edit mode; it selects the row's item.
 */
public class CheckBoxController {

    private final ViewGroup _frame;
    private final CheckBox _checkBox;
    private SelectionModel<?> _selectionModel;

    public CheckBoxController(@NonNull Context context, @NonNull ViewGroup checkboxFrame) {
        _frame = checkboxFrame;
        _checkBox = new CheckBox(context);
        _checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (_selectionModel != null) {
                _selectionModel.setSelected(checked);
            }
        });
        checkboxFrame.addView(_checkBox);
    }

    public void setCheckBoxVisible(boolean visible) {
        _frame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSelectionModel(@Nullable SelectionModel<?> selectionModel) {
        // The model is cleared before setChecked because the listener also fires on this
        // programmatic change; otherwise it would write a value back into a model while the box is
        // being synced. A null model leaves the box unchecked.
        _selectionModel = null;
        _checkBox.setChecked(selectionModel != null && selectionModel.isSelected());
        _selectionModel = selectionModel;
    }
}
