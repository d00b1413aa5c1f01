/*
 * Feeds a list of mixed catalog items to an AdapterView and leaves cell choice and creation to the
 * CatalogCellFactory. getItemViewType asks the factory for each item's type, so a recycled row
 * only comes back for an item of the same type. getView then reuses the cell kept in the row's tag
 * and rebinds it with setCellModel, creating and tagging a new cell only when the row has none.
 */
package com.pelmeria.android.component.catalog.tableviewcells;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.ifxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows items in the cells of a {@link CatalogCellFactory}; a reused row keeps its cell and is
 * bound to the new item.
 */
public class CatalogCellAdapter extends BaseAdapter {

    private final CatalogCellFactory _cellFactory;
    /**
     * setItems replaces this reference without copying; it starts empty, so getCount is 0 before
     * the first call.
     */
    private List<?> _items = new ArrayList<>();

    public CatalogCellAdapter(@NonNull CatalogCellFactory cellFactory) {
        _cellFactory = cellFactory;
    }

    public void setItems(@NonNull List<?> items) {
        _items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public Object getItem(int position) {
        return _items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getCellType can return (0 to 2 here), or row recycling by type
        // breaks.
        return CatalogCellFactory.CELL_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return _cellFactory.getCellType(_items.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = _items.get(position);
        // The cell is kept in the row view's R.id.cell tag so a recycled row can be rebound
        // without inflating again.
        Cell cell = convertView != null ? (Cell) convertView.getTag(R.id.cell) : null;
        if (cell == null) {
            cell = _cellFactory.createCell(item);
            cell.getView().setTag(R.id.cell, cell);
        }
        cell.setCellModel(item);
        return cell.getView();
    }
}
