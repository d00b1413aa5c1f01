/*
 * Defines one default role that can read and update the basket and see promotions and top news.
 * initRoles fills the static role and buildDefaultRole hands it out, so the role is null until
 * initRoles has run.
 */
package com.pelmeria.sonepar.nl.model.authorization;

import com.pelmeria.android.model.authorization.DefaultRoleFactory;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.model.authorization.WHPermission;

/**
 * The Factory for the default role
 * For further information refer to:
 * {@link RoleFactory}
 * {@link Role}
 */
@Product(productId = RoleFactory.class, path = "commerce/wholesale/nl")
public class SoneparNLRoleFactory extends DefaultRoleFactory {

    /**
     * Static and therefore shared by every instance. Each call to initRoles replaces it with a
     * fresh Role.
     */
    private static Role ROLE_DEFAULT;

    @Override
    protected void initRoles() {
        ROLE_DEFAULT = new Role("default");
        ROLE_DEFAULT.addPermission(Permission.READ_BASKET);
        ROLE_DEFAULT.addPermission(Permission.UPDATE_BASKET);
        ROLE_DEFAULT.addPermission(WHPermission.PROMOTIONS);
        ROLE_DEFAULT.addPermission(WHPermission.TOP_NEWS);
    }

    /**
     * Returns the shared instance itself, or null if initRoles has not been called yet.
     */
    @Override
    public Role buildDefaultRole() { return ROLE_DEFAULT; }


}
