/*
 * Builds a grid tile for a catalog department, with an image and a hyphenated name. The
 * constructor inflates the grid layout and creates the name controller and an icon controller set
 * to the grid layout type, with a wholesale placeholder drawable. setCellModel does nothing when
 * the same model object is bound again. Otherwise it stores the model and passes its
 * Department.Observable to both controllers.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmeria.android.component.catalog.department.DepartmentListViewController;
import com.pelmeria.android.component.catalog.tableviewcells.department.DepartmentNameHyphenedController;
import com.pelmeria.android.component.catalog.tableviewcells.icon.DepartmentIconController;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.ifxshop.R;

public class WHDepartmentGridCell implements Cell {

    protected static final boolean LOG_DEBUG = false;

    //**********************************************************************************************
    // Member
    //**********************************************************************************************
    private Context _context;

    private EventHandler _eventHandler;

    /**
     * Protected, like _model, so subclasses can reach the view; setView is public as well.
     */
    protected View _view;
    /**
     * Compared by identity in setCellModel and null until the first bind. Binding null while
     * nothing is bound therefore returns early, because both values are null.
     */
    protected Department _model;

    // Controllers that manage a part of the cell
    private DepartmentNameHyphenedController _departmentNameController;
    private DepartmentIconController _departmentIconController;

    //**********************************************************************************************
    // Initialization
    //**********************************************************************************************

    public WHDepartmentGridCell(Context context, EventHandler eventHandler, CellConfiguration config) {
        _context = context;
        _eventHandler = eventHandler;

        // The layout id comes from com.pelmeria.ifxshop.R, while the placeholder below comes from
        // com.pelmeria.wholesale.R. Both resource classes must define the ids used here.
        View view = LayoutInflater.from(_context).inflate(R.layout.list_item_department_type_grid, null);

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView textView = (TextView) view.findViewById(R.id.text);

        _departmentNameController = new DepartmentNameHyphenedController(context, textView);
        // Passes the same grid layout constant that the factory uses to choose this cell.
        _departmentIconController = new DepartmentIconController(context, icon, DepartmentListViewController.LAYOUT_TYPE_GRID);
        // The placeholder is set in the constructor, before any department is bound.
        _departmentIconController.setPlaceHolderResId(com.pelmeria.wholesale.R.drawable.department_grid_placeholder);

        setView(view);
    }

    //----------------------------------------------------------------------------------------------
    // Base Class Requirement
    //----------------------------------------------------------------------------------------------
    @Override
    public View getView() {
        return _view;
    }

    //----------------------------------------------------------------------------------------------
    // Handling cell reuse
    //----------------------------------------------------------------------------------------------

    @Override
    public void setCellModel(Object cellModel) {
        // Compares by reference, so only the same object is skipped; a new but equal Department
        // object is bound again.
        if (cellModel == _model) {
            return;
        }

        _model = (Department) cellModel;

        // Both controllers share one observable, so the icon and the name always belong to the
        // same department.
        Department.Observable department = _model.getObservable();

        _departmentIconController.setDepartment(department);
        _departmentNameController.setDepartment(department);
    }

    public void setView(View view) {
        _view = view;
    }

}
