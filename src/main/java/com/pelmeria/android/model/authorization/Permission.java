/*
 * A permission is just a name. The constants cover basket, shopping list, order, contract and
 * catalog rights, and any Permission with the same name, constant or not, is equal to it and
 * hashes alike, so sets such as a Role's match by name.
 */
package com.pelmeria.android.model.authorization;

import android.support.annotation.NonNull;

/**
 * What a role allows; equal by name.
 */
public class Permission {

    public static final Permission READ_BASKET = new Permission("BASKET_READ_PERMISSION");
    public static final Permission UPDATE_BASKET = new Permission("BASKET_UPDATE_PERMISSION");
    public static final Permission CREATE_SHOPPINGLIST = new Permission("SHOPPINGLIST_CREATE_PERMISSION");
    public static final Permission READ_SHOPPINGLIST = new Permission("SHOPPINGLIST_READ_PERMISSION");
    public static final Permission UPDATE_SHOPPINGLIST = new Permission("SHOPPINGLIST_UPDATE_PERMISSION");
    public static final Permission UPDATE_SHOPPINGLIST_NAME = new Permission("SHOPPINGLIST_UPDATE_NAME_PERMISSION");
    public static final Permission READ_ORDER = new Permission("ORDER_READ_PERMISSION");
    public static final Permission READ_CONTRACT = new Permission("CONTRACT_READ_PERMISSION");
    /**
     * These three constants are named after their full permission string, unlike the others.
     */
    public static final Permission CONTRACT_CREATE_PERMISSION = new Permission("CONTRACT_CREATE_PERMISSION");
    public static final Permission CONTRACT_UPDATE_PERMISSION = new Permission("CONTRACT_UPDATE_PERMISSION");
    public static final Permission CONTRACT_DELETE_PERMISSION = new Permission("CONTRACT_DELETE_PERMISSION");
    public static final Permission VIEW_CATALOG = new Permission("CATALOG_VIEW_PERMISSION");

    private final String _name;

    public Permission(@NonNull String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        return o instanceof Permission && _name.equals(((Permission) o)._name);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the name.
        return _name.hashCode();
    }

    @Override
    public String toString() {
        // The plain name string, as passed to the constructor.
        return _name;
    }
}
