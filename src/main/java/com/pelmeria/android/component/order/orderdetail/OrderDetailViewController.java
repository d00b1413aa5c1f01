/*
 * Looks up the order detail by the Intent's id in onCreate, then uses it for the title and the
 * position list; both getTitle and onCreateView need onCreate to have run first.
 */
package com.pelmeria.android.component.order.orderdetail;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.common.positionlists.PositionListAdapter;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.component.common.positionlists.PositionListView;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.user.order.OrderDetail;
import com.pelmeria.ifxshop.R;

/**
 * The positions of one order (extra {@link #EXTRA_ORDER_ID}); none when the server has no detail
 * of it.
 */
public class OrderDetailViewController extends ViewControllerBase {

    public static final String EXTRA_ORDER_ID = "orderId";

    private OrderDetail _orderDetail;

    @Override
    public void onCreate() {
        IdentByteArray orderId = (IdentByteArray) getIntent().getSerializableExtra(EXTRA_ORDER_ID);
        _orderDetail = getApp().getSignedInUser().getOrderList().getOrderDetail(orderId);
    }

    @Override
    public String getTitle() {
        // The order's number once the detail is available, otherwise the generic order title.
        return _orderDetail.isAvailable() ? _orderDetail.getNumber() : getString(R.string.order);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.position_list_view, null);
        PositionListView listView = view.findViewById(R.id.list);
        // The adapter starts empty and gets positions only when the detail is available. An
        // unavailable detail leaves an empty list, which this screen does not fill later.
        PositionListAdapter adapter = new PositionListAdapter(getContext(), CellConfiguration.LIST_TYPE_ORDER, CellConfiguration.MODE_EDIT, this);
        if (_orderDetail.isAvailable()) {
            adapter.setPositions(_orderDetail.getPositions());
        }
        listView.setAdapter(adapter);
        return view;
    }
}
