package com.pelmeria.android.common.lists.items;

import com.pelmeria.android.model.selection.SelectionModel;

/**
 * A row that shows whether its entity is selected.
 */
public interface SelectableListItem {

    SelectionModel<?> getSelectionModel();
}
