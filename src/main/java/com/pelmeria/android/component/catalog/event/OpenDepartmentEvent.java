package com.pelmeria.android.component.catalog.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.event.TrackableEvent;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.department.Department;

/**
 * Asks to show a department: its sub-departments, or its articles when it has none.
 */
public class OpenDepartmentEvent extends TrackableEvent {

    private final Department _department;
    private final Ident32 _departmentId;

    public OpenDepartmentEvent(@NonNull Department department) {
        _department = department;
        _departmentId = department.getDepartmentId();
    }

    public OpenDepartmentEvent(@NonNull Ident32 departmentId) {
        _department = null;
        _departmentId = departmentId;
    }

    /**
     * The department when the event was raised with it; else null, and only the id is known.
     */
    @Nullable
    public Department getDepartment() {
        return _department;
    }

    @NonNull
    public Ident32 getDepartmentId() {
        return _departmentId;
    }
}
