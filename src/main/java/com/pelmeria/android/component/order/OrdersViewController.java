/*
 * Shows the signed-in user's orders in one list that is rebuilt on every appearance: open orders
 * first, then closed and cancelled ones under a section header. A fresh factory product is made on
 * each appearance and given the navigation controller before any row is added, because rows keep
 * the controller for their click. onCreateView must run before onAppear, because onAppear fills
 * the adapter that onCreateView creates.
 */
package com.pelmeria.android.component.order;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.pelmeria.android.common.lists.ListItemAdapter;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.SectionListItem;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.model.user.order.Order;
import com.pelmeria.android.resources.order.OrderState;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders: the open ones with their order date, then the closed and cancelled ones with
 * how they ended. The rows come from the OrderListItemFactory product.
 */
public class OrdersViewController extends ViewControllerBase {

    private ListItemAdapter _adapter;

    @Override
    public String getTitle() {
        return getString(R.string.orders);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        ListView listView = (ListView) inflater.inflate(R.layout.plain_listview, null);
        _adapter = new ListItemAdapter(getContext(), null);
        listView.setAdapter(_adapter);
        // Every row, the section header included, gets performClick; the row decides what a click
        // does.
        listView.setOnItemClickListener((parent, view, position, id) -> _adapter.getItem(position).performClick());
        return listView;
    }

    @Override
    public void onAppear() {
        super.onAppear();
        OrderListItemFactory factory = Factory.instance.create(OrderListItemFactory.class, getContext());
        factory.setNavigationController(getNavigationController());
        List<ListItem> open = new ArrayList<>();
        List<ListItem> done = new ArrayList<>();
        for (Order order : getApp().getSignedInUser().getOrderList().getOrders()) {
            // Unavailable orders are left out entirely and count as neither open nor done.
            if (!order.isAvailable()) {
                continue;
            }
            OrderState state = order.getOrderState();
            if (state == OrderState.CLOSED || state == OrderState.CANCELLED) {
                factory.addOrderItem(done, order, OrderMode.DELIVERED);
            } else {
                factory.addOrderItem(open, order, OrderMode.ORDERED);
            }
        }
        // E.g. open A, closed B and cancelled C give A, header, B, C; with no closed or cancelled
        // orders there is no header.
        List<ListItem> items = new ArrayList<>(open);
        if (!done.isEmpty()) {
            items.add(new SectionListItem(getContext(), getString(R.string.orders_completed)));
            items.addAll(done);
        }
        _adapter.setListItems(items);
    }
}
