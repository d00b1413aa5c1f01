/*
 * Shows the icon of one observed department at a time in a given ImageView, through
 * IconImageController. Setting a department detaches from the previous one and shows the
 * placeholder. Department updates then pass their icon id on. The placeholder starts as the grid
 * one and can be replaced at any time.
 */
package com.pelmeria.android.component.catalog.tableviewcells.icon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.model.shop.department.DepartmentObserver;
import com.pelmeria.ifxshop.R;

/**
 * The icon of a department in an ImageView.
 */
public class DepartmentIconController implements DepartmentObserver {

    private final IconImageController _imageController;
    private Department.Observable _department;

    /**
     * @param layoutType the department list's layout type (1: grid)
     */
    public DepartmentIconController(@NonNull Context context, @NonNull ImageView imageView, int layoutType) {
        // The grid placeholder is the starting image for every instance. setPlaceHolderResId is
        // the only way to change it.
        _imageController = new IconImageController(imageView, R.drawable.department_grid_placeholder);
        _imageController.setIconId(null);
    }

    public void setPlaceHolderResId(int placeHolderResId) {
        // The new placeholder shows at once while no icon is loaded. Otherwise it is used the next
        // time the placeholder is shown.
        _imageController.setPlaceHolderResId(placeHolderResId);
    }

    public void setDepartment(@Nullable Department.Observable department) {
        if (_department != null) {
            // Detaching from the previous department keeps its late updates from replacing the
            // icon of the department set now.
            _department.removeObserver(this);
        }
        _department = department;
        _imageController.setIconId(null);
        if (department != null) {
            department.addObserver(this, true);
        }
    }

    @Override
    public void onDepartmentUpdated(Department department) {
        // A department without an icon id passes null, which keeps the placeholder.
        _imageController.setIconId(department.getIconId());
    }

    @Override
    public void onDepartmentUnavailable(Ident32 departmentId, int httpStatus, int error) {
        _imageController.setIconId(null);
    }
}
