package com.pelmeria.android.model.authorization;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Builds the role of a signed-in user.
 */
@ProductId
public interface RoleFactory {

    Role buildDefaultRole();
}
