/*
 * Registers the wholesale catalog cell factory under the product path commerce/wholesale as the
 * CatalogCellFactory product. It overrides three creation hooks of the default factory so they
 * return wholesale cells. Each hook picks a class by layout type or by the configured list type,
 * and passes on the inherited context, event handler and cell configuration.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells;

import com.pelmeria.android.component.catalog.department.DepartmentListViewController;
import com.pelmeria.android.component.catalog.tableviewcells.CatalogCellFactory;
import com.pelmeria.android.component.catalog.tableviewcells.DefaultCatalogCellFactory;
import com.pelmeria.android.component.catalog.tableviewcells.DepartmentCell;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale", productId = CatalogCellFactory.class)
public class WHCatalogCellFactory extends DefaultCatalogCellFactory {

    @Override
    protected Cell createDepartmentCell(int layoutType) {
        // Only the grid layout type gets the wholesale grid cell; every other layout type falls
        // back to the shared DepartmentCell.
        if (layoutType == DepartmentListViewController.LAYOUT_TYPE_GRID) {
            return new WHDepartmentGridCell(_context, _eventHandler, getCellConfiguration());
        } else {
            return new DepartmentCell(_context, _eventHandler, getCellConfiguration());
        }
    }

    @Override
    protected Cell createStandardArticleCell(int layoutType) {
        // layoutType is not used here; only the list type decides. The article-detail list gets
        // the detail cell and every other list type gets the standard article cell.
        if (getListType() != CellConfiguration.LIST_TYPE_ARTICLE_DETAIL) {
            return new WHStandardArticleCell(_context, _eventHandler, getCellConfiguration());
        } else {
            return new WHArticleDetailCell(_context, _eventHandler, getCellConfiguration());
        }

    }

    @Override
    protected Cell createStandardArticlePositionCell() {
        // Basket lists get the compact basket cell; every other list type, order lists included,
        // gets WHListPositionCell.
        if (getListType() != CellConfiguration.LIST_TYPE_BASKET) {
            return new WHListPositionCell( _context, _eventHandler, getCellConfiguration());
        } else {
            return new WHBasketPositionCell( _context, _eventHandler, getCellConfiguration());
        }
    }

}
