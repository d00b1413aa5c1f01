package com.pelmeria.wholesale.component.world.fastaccess;

import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.utils.componentfactory.ProductId;

import java.util.List;

/**
 * Role must not be null. The entries returned depend on its permissions.
 */
@ProductId
public interface FastAccessItemModelFactory {

    /**
     * Get a List of FastAccessItemModels by the role.
     */
    List<FastAccessItemModel> getFastAccessItemModels(Role role);
}
