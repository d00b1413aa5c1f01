/*
 * Callback that receives a role whenever it is updated.
 */
package com.pelmeria.android.model.authorization;

import android.support.annotation.NonNull;

public interface RoleObserver {

    void onRoleUpdated(@NonNull Role role);
}
