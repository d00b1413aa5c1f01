package com.pelmeria.android.model.cell;

/**
 * Whether an item of a list is selected (for editing).
 */
public class SelectionModel {

    private boolean _selected;

    public boolean isSelected() {
        return _selected;
    }

    public void setSelected(boolean selected) {
        _selected = selected;
    }
}
