package com.pelmeria.android.component.order;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.model.user.order.Order;
import com.pelmeria.android.resources.time.DateTime;
import com.pelmeria.utils.componentfactory.ProductId;

import java.util.List;

/**
 * Makes the rows of the orders screen.
 */
@ProductId
public interface OrderListItemFactory {

    /**
     * The navigation controller a row opens the order's detail in.
     */
    void setNavigationController(NavigationController navigationController);

    /**
     * Adds the order's row to the items.
     */
    void addOrderItem(List<ListItem> items, Order order, OrderMode orderMode);

    String formatDateShort(DateTime dateTime);
}
