/*
 * Supplies the default role as the commerce RoleFactory product. The role is built when the
 * component factory assembles it, so buildDefaultRole returns null before assembly.
 */
package com.pelmeria.android.model.authorization;

import android.support.annotation.NonNull;

import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Builds its roles once it is assembled; the default role allows reading and changing the basket.
 */
@Product(path = "commerce", productId = RoleFactory.class)
public class DefaultRoleFactory implements RoleFactory, ComponentAssembly {

    private Role _defaultRole;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        initRoles();
    }

    /**
     * Protected so a subclass can build other roles; each call replaces the default role with a
     * new one.
     */
    protected void initRoles() {
        _defaultRole = new Role("default");
        _defaultRole.addPermission(Permission.READ_BASKET);
        _defaultRole.addPermission(Permission.UPDATE_BASKET);
    }

    @Override
    public Role buildDefaultRole() {
        // Returns the same Role instance on every call until initRoles runs again.
        return _defaultRole;
    }
}
