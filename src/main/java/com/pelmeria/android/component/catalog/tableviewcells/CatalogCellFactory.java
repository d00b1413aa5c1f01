package com.pelmeria.android.component.catalog.tableviewcells;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Chooses and builds the cell for each item of a catalog list: departments, standard articles and
 * positions of standard articles.
 */
@ProductId
public interface CatalogCellFactory {

    int CELL_TYPE_DEPARTMENT = 0;
    int CELL_TYPE_STANDARD_ARTICLE = 1;
    int CELL_TYPE_STANDARD_ARTICLE_POSITION = 2;
    int CELL_TYPE_COUNT = 3;

    /**
     * @param layoutType how the list lays out its items (1: grid)
     */
    void init(@NonNull Context context, @Nullable EventHandler eventHandler, @NonNull CellConfiguration cellConfiguration, int layoutType);

    /**
     * One of the CELL_TYPE values; items of one type can share their cells.
     */
    int getCellType(@NonNull Object item);

    @NonNull
    Cell createCell(@NonNull Object item);
}
