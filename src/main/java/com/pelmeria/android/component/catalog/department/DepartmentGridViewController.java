package com.pelmeria.android.component.catalog.department;

/**
 * Departments in a grid of tiles.
 */
public class DepartmentGridViewController extends DepartmentListViewController {

    public DepartmentGridViewController() {
        super(LAYOUT_TYPE_GRID);
    }
}
