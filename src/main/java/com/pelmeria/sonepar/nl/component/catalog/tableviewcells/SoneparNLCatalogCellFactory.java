/*
 * Chooses which cell class builds a row for a standard article or an article position, based on
 * the list type the base factory reports. The article-detail list gets the detail cell and any
 * other list gets the standard article cell. The basket gets the basket position cell and any
 * other list gets the list position cell. The context, the event handler and the configuration
 * come from the base factory.
 */
package com.pelmeria.sonepar.nl.component.catalog.tableviewcells;

import com.pelmeria.android.component.catalog.tableviewcells.CatalogCellFactory;
import com.pelmeria.android.component.catalog.tableviewcells.DefaultCatalogCellFactory;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Builds Cells for use with a TableView, using the DefaultCatalogCellFactory base class.
 */
@Product(path = "commerce/wholesale/nl", productId = CatalogCellFactory.class)
public class SoneparNLCatalogCellFactory extends DefaultCatalogCellFactory {

    @Override
    protected Cell createStandardArticleCell(int position) {
        // The position argument is not used; only the list type decides which cell is built.
        int listType = getListType();

        // List type 1: article detail list
        if (listType != CellConfiguration.LIST_TYPE_ARTICLE_DETAIL) {
            // Every list type except the article-detail list falls through to this branch.
            return new SoneparNLStandardArticleCell(_context, _eventHandler, getCellConfiguration());
        } else {
            return new SoneparNLArticleDetailCell(_context, _eventHandler, getCellConfiguration());
        }
    }

    @Override
    protected Cell createStandardArticlePositionCell() {
        // The list type is read on every call, so a single factory instance can serve different
        // lists.
        int listType = getListType();

        // List type 2: basket
        if (listType != CellConfiguration.LIST_TYPE_BASKET) {
            // Non-basket lists, including order lists, get the list position cell, which makes its
            // own decisions based on list type and mode.
            return new SoneparNLListPositionCell(_context, _eventHandler, getCellConfiguration());
        } else {
            return new SoneparNLBasketPositionCell(_context, _eventHandler, getCellConfiguration());
        }
    }


}
