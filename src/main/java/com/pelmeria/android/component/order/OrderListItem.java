/*
 * A list row showing an order's number and its short-formatted order date, inflated once and then
 * reused. A click pushes the order detail screen, with the order's id, onto the navigation
 * controller.
 */
package com.pelmeria.android.component.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.component.order.orderdetail.OrderDetailViewController;
import com.pelmeria.android.model.user.order.Order;
import com.pelmeria.ifxshop.R;

/**
 * The row of one order; a tap opens the order's detail.
 */
public class OrderListItem extends ListItem {

    protected final NavigationController _navigationController;
    protected final Order _order;
    protected final OrderListItemFactory _orderListItemFactory;
    protected final OrderMode _orderMode;

    public OrderListItem(Context context, NavigationController navigationController, Order order,
                         OrderListItemFactory orderListItemFactory, OrderMode orderMode) {
        super(context);
        _navigationController = navigationController;
        _order = order;
        _orderListItemFactory = orderListItemFactory;
        _orderMode = orderMode;
    }

    @Override
    public View getView() {
        // Inflates only on the first call; later calls return the cached view, so changes to the
        // order after that are not shown.
        if (_view == null) {
            View view = LayoutInflater.from(_context).inflate(R.layout.list_item_text_detail, null);
            ((TextView) view.findViewById(R.id.text)).setText(_order.getNumber());
            ((TextView) view.findViewById(R.id.detail)).setText(_orderListItemFactory.formatDateShort(_order.getOrderDate()));
            setView(view);
        }
        return _view;
    }

    public int getIconId() {
        return R.drawable.ic_order;
    }

    @Override
    protected void onClick() {
        // OrderDetailViewController casts this extra back to IdentByteArray, so the order's id
        // must be of that type.
        Intent intent = new Intent(_context, OrderDetailViewController.class);
        intent.putExtra(OrderDetailViewController.EXTRA_ORDER_ID, _order.getId());
        // Needs a non-null navigation controller, so the factory's setNavigationController must
        // come before addOrderItem.
        _navigationController.addViewController(intent);
    }
}
