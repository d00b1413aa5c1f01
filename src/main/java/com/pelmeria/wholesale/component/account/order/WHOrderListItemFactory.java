/*
 * Plugs the wholesale order row into the order list: the @Product annotation ties this factory to
 * OrderListItemFactory under the commerce/wholesale path, and addOrderItem appends one
 * WHOrderListItem per order, passing itself so the row can format its dates.
 */
package com.pelmeria.wholesale.component.account.order;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.component.order.DefaultOrderListItemFactory;
import com.pelmeria.android.component.order.OrderListItemFactory;
import com.pelmeria.android.component.order.OrderMode;
import com.pelmeria.android.model.user.order.Order;
import com.pelmeria.utils.componentfactory.Product;

import java.util.List;

@Product(productId = OrderListItemFactory.class, path = "commerce/wholesale")
public class WHOrderListItemFactory extends DefaultOrderListItemFactory {

  @Override
  public void addOrderItem(List<ListItem> items, Order order, OrderMode orderMode) {
    items.add(new WHOrderListItem(getContext(), getNavigationController(), order, this, orderMode));
  }

}
