package com.pelmeria.android.component.catalog.event;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.model.shop.department.Department;

/**
 * Asks the root to show the department where it stands in the assortment.
 */
public class ReconstructDepartmentEvent extends Event {

    private final Department _department;

    public ReconstructDepartmentEvent(Department department) {
        _department = department;
    }

    public Department getDepartment() {
        return _department;
    }
}
