/*
 * Builds the fast access cells for a role. The text search cell always comes first, then quick
 * search if the hasQuickAddSearch flag is set, shopping lists with READ_SHOPPINGLIST and orders
 * with READ_ORDER, in that order.
 */
package com.pelmeria.sonepar.nl.component;

import com.pelmeria.android.App;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.sonepar.nl.SoneparNLProducts;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.world.fastaccess.DefaultFastAccessItemModelFactory;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessItemModel;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessItemModelFactory;

import java.util.ArrayList;
import java.util.List;

@Product(path = SoneparNLProducts.PATH, productId = FastAccessItemModelFactory.class)
public class SoneparNLFastAccessItemModelFactory extends DefaultFastAccessItemModelFactory {

    @Override
    public List<FastAccessItemModel> getFastAccessItemModels(Role role) {
        // A new list is built on each call; for example, a role with only READ_ORDER and the flag
        // off gets text search followed by orders.
        List<FastAccessItemModel> list = new ArrayList<>();
        App app = App.getInstance();
        list.add(createTextSearchCell());
        if (app.getConfigBool(R.bool.hasQuickAddSearch))
            list.add(createQuickSearchCell());
        if(role.hasPermission(Permission.READ_SHOPPINGLIST))
            list.add(createShoppingListsCell());
        if(role.hasPermission(Permission.READ_ORDER)) {
            list.add(createOrderCell());
        }
        return list;
    }
}
