package com.pelmeria.android.common.lists.items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RadioButton;

import com.pelmeria.android.model.selection.SelectionModel;

/**
 * A radio button in a row's widget frame that shows whether a selection model is selected; the
 * row itself is checked along with it when it is Checkable.
 */
public class RadioButtonController implements SelectionModel.Observer {

    private final RadioButton _radioButton;
    private final ViewGroup _widgetFrame;
    private SelectionModel<?> _selectionModel;

    public RadioButtonController(Context context, @NonNull ViewGroup widgetFrame) {
        _widgetFrame = widgetFrame;
        _radioButton = new RadioButton(context);
        _radioButton.setClickable(false);
        _radioButton.setFocusable(false);
        widgetFrame.addView(_radioButton);
    }

    public void setSelectionModel(SelectionModel<?> selectionModel) {
        if (_selectionModel != null) {
            _selectionModel.removeObserver(this);
        }
        _selectionModel = selectionModel;
        if (selectionModel != null) {
            selectionModel.addObserver(this, true);
        }
    }

    @Override
    public void onSelectionChanged(@NonNull SelectionModel<?> model) {
        _radioButton.setChecked(model.isSelected());
        if (_widgetFrame.getParent() instanceof Checkable) {
            ((Checkable) _widgetFrame.getParent()).setChecked(model.isSelected());
        }
    }
}
