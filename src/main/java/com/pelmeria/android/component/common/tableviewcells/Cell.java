package com.pelmeria.android.component.common.tableviewcells;

import android.view.View;

/**
 * One row or tile of a list. The list shows {@link #getView()} and binds each item with
 * {@link #setCellModel(Object)}, also when it reuses the cell for another item.
 */
public interface Cell {

    View getView();

    void setCellModel(Object cellModel);
}
