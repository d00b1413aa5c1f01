/*
 * Receives an updated department, or its id, HTTP status and error code when unavailable.
 */
package com.pelmeria.android.model.shop.department;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface DepartmentObserver {

    void onDepartmentUpdated(Department department);

    void onDepartmentUnavailable(Ident32 departmentId, int httpStatus, int errorCode);
}
