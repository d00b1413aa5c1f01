package com.pelmeria.android.common.lists;

import com.pelmeria.android.model.selection.SelectionModel;

import java.util.List;

/**
 * Selects when nothing is selected.
 */
public interface InitialSelectionStrategy<T> {

    void doInitialSelection(List<SelectionModel<T>> models);
}
