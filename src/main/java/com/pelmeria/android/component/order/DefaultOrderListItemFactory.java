/*
 * Default product that makes one OrderListItem per order. It passes itself to each row, so the row
 * formats its date through formatDateShort.
 */
package com.pelmeria.android.component.order;

import android.content.Context;
import android.text.format.DateFormat;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.model.user.order.Order;
import com.pelmeria.android.resources.time.DateTime;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

import java.util.Date;
import java.util.List;

@Product(path = "commerce", productId = OrderListItemFactory.class)
public class DefaultOrderListItemFactory implements OrderListItemFactory {

    @Inject private Context _context;
    /**
     * Set by the screen before addOrderItem; each row keeps the value it had when it was created,
     * so setting it later does not reach existing rows.
     */
    private NavigationController _navigationController;

    public Context getContext() {
        return _context;
    }

    public NavigationController getNavigationController() {
        return _navigationController;
    }

    @Override
    public void setNavigationController(NavigationController navigationController) {
        _navigationController = navigationController;
    }

    @Override
    public void addOrderItem(List<ListItem> items, Order order, OrderMode orderMode) {
        items.add(new OrderListItem(_context, _navigationController, order, this, orderMode));
    }

    /**
     * The date in the device's short format; "" without a date.
     */
    @Override
    public String formatDateShort(DateTime dateTime) {
        // Uses the device's locale and date settings; a null time yields an empty detail text
        // rather than an exception.
        return dateTime != null ? DateFormat.getDateFormat(_context).format(new Date(dateTime.getTime())) : "";
    }
}
