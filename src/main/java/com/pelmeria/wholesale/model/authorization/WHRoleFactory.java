/*
 * Builds the single role handed out by the wholesale build: initRoles fills a static default role
 * with basket, shopping list and news-read permissions, and buildDefaultRole returns that same
 * object.
 */
package com.pelmeria.wholesale.model.authorization;

import android.support.annotation.NonNull;

import com.pelmeria.android.model.authorization.DefaultRoleFactory;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleFactory;
import com.pelmeria.utils.componentfactory.Product;

@SuppressWarnings("unused")
@Product(path = "commerce/wholesale", productId = RoleFactory.class)
public class WHRoleFactory extends DefaultRoleFactory
{

    /**
     * Shared by every instance; each initRoles call replaces it with a new role, and it stays null
     * until initRoles has run.
     */
    private static Role ROLE_DEFAULT;

    @NonNull @Override public Role buildDefaultRole()
    {
        return ROLE_DEFAULT;
    }

    @Override protected void initRoles()
    {
        ROLE_DEFAULT = new Role("default");

        // Shopping Basket and ShoppingLists
        ROLE_DEFAULT.addPermission(Permission.READ_BASKET);
        ROLE_DEFAULT.addPermission(Permission.UPDATE_BASKET);
        ROLE_DEFAULT.addPermission(Permission.CREATE_SHOPPINGLIST);
        ROLE_DEFAULT.addPermission(Permission.READ_SHOPPINGLIST);
        ROLE_DEFAULT.addPermission(Permission.UPDATE_SHOPPINGLIST);
        ROLE_DEFAULT.addPermission(Permission.UPDATE_SHOPPINGLIST_NAME);
        // TopNews and PromotionsNews
        ROLE_DEFAULT.addPermission(WHPermission.PROMOTIONS);
        ROLE_DEFAULT.addPermission(WHPermission.TOP_NEWS);


    }
}
