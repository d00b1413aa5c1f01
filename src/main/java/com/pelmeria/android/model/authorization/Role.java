/*
 * A role is a name with a HashSet of permissions; adding one twice keeps one.
 */
package com.pelmeria.android.model.authorization;

import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * A named set of permissions.
 */
public class Role {

    private final String _name;
    private final Set<Permission> _permissions = new HashSet<>();

    public Role(@NonNull String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void addPermission(@NonNull Permission permission) {
        _permissions.add(permission);
    }

    public boolean hasPermission(@NonNull Permission permission) {
        // Name equality lets a newly built Permission match a constant.
        return _permissions.contains(permission);
    }
}
