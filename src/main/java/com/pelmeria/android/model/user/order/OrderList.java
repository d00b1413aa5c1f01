package com.pelmeria.android.model.user.order;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders, as the last sync of the user domain brought them.
 */
public class OrderList {

    /**
     * In the server's order.
     */
    @NonNull
    public List<Order> getOrders() {
        App app = App.getInstance();
        ResourceModelManager manager = app.getResourceModelManager();
        List<Order> orders = new ArrayList<>();
        for (String key : app.getCoreService().getStore(ResourceId.ORDER).getKeys()) {
            orders.add((Order) manager.getModel(ResourceId.ORDER, IdentByteArray.fromKey(key)));
        }
        return orders;
    }

    /**
     * The order's positions; unavailable when the server has none for it.
     */
    @NonNull
    public OrderDetail getOrderDetail(@NonNull IdentByteArray orderId) {
        return (OrderDetail) App.getInstance().getResourceModelManager().getModel(ResourceId.ORDERDETAIL, orderId);
    }
}
