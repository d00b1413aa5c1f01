/*
 * Inflates a row or tile layout and binds a Department to two controllers, one for the icon view
 * and one for the name text view. Both controllers receive the department's observable. The
 * adapter reuses the cell, and setCellModel rebinds only when a different department instance
 * arrives.
 */
package com.pelmeria.android.component.catalog.tableviewcells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmeria.android.component.catalog.tableviewcells.department.DepartmentNameHyphenedController;
import com.pelmeria.android.component.catalog.tableviewcells.icon.DepartmentIconController;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.ifxshop.R;

/**
 * A department row of a list, or a tile of a grid: its icon and name.
 */
public class DepartmentCell implements Cell {

    private final View _view;
    private final DepartmentIconController _iconController;
    private final DepartmentNameHyphenedController _nameController;
    private Department _model;

    public DepartmentCell(Context context, EventHandler eventHandler, CellConfiguration config) {
        this(context, eventHandler, config, R.layout.list_item_department);
    }

    /**
     * @param layoutId the row ({@code list_item_department}) or the grid tile
     *                 ({@code list_item_department_type_grid}), each with an icon and a text view
     */
    @SuppressLint("InflateParams")
    public DepartmentCell(Context context, EventHandler eventHandler, CellConfiguration config, int layoutId) {
        // Inflated without a parent, which is why the lint check is suppressed; the adapter
        // returns this view as the row itself.
        _view = LayoutInflater.from(context).inflate(layoutId, null);
        // The layout must contain views with the ids R.id.icon and R.id.text for both controllers
        // to find their views.
        _iconController = new DepartmentIconController(context, _view.findViewById(R.id.icon), 0);
        _nameController = new DepartmentNameHyphenedController(context, _view.findViewById(R.id.text));
    }

    @Override
    public View getView() {
        return _view;
    }

    @Override
    public void setCellModel(Object cellModel) {
        // The identity check skips rebinding when the same Department object is set again. The
        // cast fails for any other item type, but the factory only gives this cell department
        // items.
        if (cellModel != _model) {
            _model = (Department) cellModel;
            _iconController.setDepartment(_model.getObservable());
            _nameController.setDepartment(_model.getObservable());
        }
    }
}
