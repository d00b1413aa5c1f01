package com.pelmeria.android.model.cell;

import android.support.annotation.NonNull;

import com.pelmeria.android.model.selection.SelectionModel;
import com.pelmeria.android.model.user.position.Position;

/**
 * A position of a list as its cell shows it, with whether it is selected.
 */
public class PositionCellModel {

    private final Position _position;
    private final SelectionModel<Position> _selectionModel;

    public PositionCellModel(@NonNull Position position, @NonNull SelectionModel<Position> selectionModel) {
        _position = position;
        _selectionModel = selectionModel;
    }

    public Position getPosition() {
        return _position;
    }

    public SelectionModel<Position> getSelectionModel() {
        return _selectionModel;
    }
}
