/*
 * Adapts a list of positions to a list view. Each row is built by a catalog cell factory set up
 * for the list type and for either the given mode or edit mode. Positions sit in an entity list
 * with a multiple-choice selection over them, and any selection change refreshes the rows.
 * Switching edit mode clears the selection and replaces the cell factory. getView rebuilds any
 * recycled row made by an older factory, so rows never keep the look of the previous mode.
 */
package com.pelmeria.android.component.common.positionlists;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelmeria.android.component.catalog.tableviewcells.CatalogCellFactory;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.cell.PositionCellModel;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.entitylist.SelectionEntityList;
import com.pelmeria.android.model.selection.ChoiceMode;
import com.pelmeria.android.model.selection.SelectionModel;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Factory;

import java.util.List;

/**
 * The rows of a list of positions, each the cell the catalog cell factory gives for the list's
 * type. In edit mode each row shows whether its position is selected.
 */
public class PositionListAdapter extends BaseAdapter {

    private final Context _context;
    private final EventHandler _eventHandler;
    private final int _listType;
    private final int _mode;
    private final EntityList<Position> _positions = new EntityList<>(new Position[0]);
    /**
     * Built over _positions in its field initializer, so _positions must be declared above it.
     */
    private final SelectionEntityList<Position> _selection = new SelectionEntityList<>(_positions, ChoiceMode.MULTIPLE);
    private CatalogCellFactory _cellFactory;
    private boolean _editing;

    /**
     * @param listType one of the CellConfiguration list types
     * @param mode     the cells' mode outside edit mode
     */
    public PositionListAdapter(@NonNull Context context, int listType, int mode, @Nullable EventHandler eventHandler) {
        _context = context;
        _listType = listType;
        _mode = mode;
        _eventHandler = eventHandler;
        // Any change in what is selected redraws the rows, so their selection state stays current.
        _selection.addSelectionObserver(list -> notifyDataSetChanged(), false);
        createCellFactory();
    }

    public void setPositions(@NonNull List<Position> positions) {
        _positions.setEntities(positions);
        notifyDataSetChanged();
    }

    public SelectionEntityList<Position> getSelection() {
        return _selection;
    }

    public boolean isEditing() {
        return _editing;
    }

    /**
     * Entering or leaving edit mode deselects all positions.
     */
    public void setEditing(boolean editing) {
        _editing = editing;
        for (SelectionModel<Position> model : _selection.getSelectionModels()) {
            model.setSelected(false);
        }
        // The cell mode is passed to the factory only through init, so changing the mode needs a
        // new factory.
        createCellFactory();
        // Invalidated rather than merely changed, since every existing row came from the old
        // factory.
        notifyDataSetInvalidated();
    }

    private void createCellFactory() {
        _cellFactory = Factory.instance.create(CatalogCellFactory.class, _context);
        _cellFactory.init(_context, _eventHandler,
                new CellConfiguration(_listType, _editing ? CellConfiguration.MODE_EDIT : _mode, null, null), 0);
    }

    @Override
    public int getCount() {
        return _positions.getEntities().size();
    }

    @Override
    public Position getItem(int position) {
        return _positions.getEntities().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The index serves as the id, so ids do not follow a position when setPositions changes
        // the order.
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        Position position = getItem(index);
        // Each row pairs its position with that position's selection model from the shared
        // selection.
        PositionCellModel model = new PositionCellModel(position, _selection.getSelectionModel(position));
        // A recycled view is reused only if it was made by the current factory. Otherwise, or when
        // there is no view to recycle, a new cell is created and tagged with itself and its
        // factory.
        Cell cell = convertView != null && convertView.getTag(R.id.cell_factory) == _cellFactory ? (Cell) convertView.getTag(R.id.cell) : null;
        if (cell == null) {
            cell = _cellFactory.createCell(model);
            cell.getView().setTag(R.id.cell, cell);
            cell.getView().setTag(R.id.cell_factory, _cellFactory);
        }
        cell.setCellModel(model);
        return cell.getView();
    }
}
