package com.pelmeria.android.component.catalog.event;

import com.pelmeria.android.event.TrackableEvent;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * Opens a department of the catalog.
 */
public class OpenDepartmentEvent extends TrackableEvent {

    private final Ident32 _departmentId;

    public OpenDepartmentEvent(Ident32 departmentId) {
        _departmentId = departmentId;
    }

    public Ident32 getDepartmentId() {
        return _departmentId;
    }
}
