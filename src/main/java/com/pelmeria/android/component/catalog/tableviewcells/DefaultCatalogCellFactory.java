/*
 * Maps each item to a cell type by its runtime class and builds cells from state that init stores,
 * so init must run before createCell. Departments get a DepartmentCell with a row or grid-tile
 * layout. The article and position hooks throw here, so subclasses that override them supply those
 * cells.
 */
package com.pelmeria.android.component.catalog.tableviewcells;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.catalog.department.DepartmentListViewController;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.cell.PositionCellModel;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Gives departments a {@link DepartmentCell}, a row or, in a grid, a tile. Article and position cells come from the layers
 * above, which override the create hooks.
 */
@Product(path = "commerce", productId = CatalogCellFactory.class)
public class DefaultCatalogCellFactory implements CatalogCellFactory {

    /**
     * Protected so that overriding hooks in subclasses can build their cells with the same context
     * and handler.
     */
    protected Context _context;
    protected EventHandler _eventHandler;
    private CellConfiguration _cellConfiguration;
    /**
     * Stored by init; a value of 1 (LAYOUT_TYPE_GRID) selects the tile layout for departments.
     */
    private int _layoutType;

    @Override
    public void init(@NonNull Context context, @Nullable EventHandler eventHandler, @NonNull CellConfiguration cellConfiguration, int layoutType) {
        _context = context;
        _eventHandler = eventHandler;
        _cellConfiguration = cellConfiguration;
        _layoutType = layoutType;
    }

    @Override
    public int getCellType(@NonNull Object item) {
        // Checks run in order and the first match wins; any other item throws. That exception also
        // surfaces through CatalogCellAdapter.getItemViewType.
        if (item instanceof Department) {
            return CELL_TYPE_DEPARTMENT;
        }
        if (item instanceof StandardArticle) {
            return CELL_TYPE_STANDARD_ARTICLE;
        }
        // A PositionCellModel holding any other kind of position is rejected like an unknown item.
        if (item instanceof PositionCellModel && ((PositionCellModel) item).getPosition() instanceof StandardArticlePosition) {
            return CELL_TYPE_STANDARD_ARTICLE_POSITION;
        }
        throw new IllegalArgumentException("No cell for " + item);
    }

    @NonNull
    @Override
    public Cell createCell(@NonNull Object item) {
        // The default branch is only reached for CELL_TYPE_STANDARD_ARTICLE_POSITION, since
        // getCellType throws for anything unmatched.
        switch (getCellType(item)) {
            case CELL_TYPE_DEPARTMENT:
                return createDepartmentCell(_layoutType);
            case CELL_TYPE_STANDARD_ARTICLE:
                return createStandardArticleCell(_layoutType);
            default:
                return createStandardArticlePositionCell();
        }
    }

    protected CellConfiguration getCellConfiguration() {
        return _cellConfiguration;
    }

    /**
     * Read from the configuration given to init.
     */
    protected int getListType() {
        return _cellConfiguration.getListType();
    }

    protected Cell createDepartmentCell(int layoutType) {
        // Compares against the controller's constant, so it agrees with the layout type
        // DepartmentListViewController passes to init.
        if (layoutType == DepartmentListViewController.LAYOUT_TYPE_GRID) {
            return new DepartmentCell(_context, _eventHandler, getCellConfiguration(), R.layout.list_item_department_type_grid);
        }
        return new DepartmentCell(_context, _eventHandler, getCellConfiguration());
    }

    /**
     * The layout type is passed so overrides can vary the article cell between row and grid.
     */
    protected Cell createStandardArticleCell(int layoutType) {
        throw new UnsupportedOperationException("No article cell at this product path");
    }

    protected Cell createStandardArticlePositionCell() {
        throw new UnsupportedOperationException("No position cell at this product path");
    }
}
