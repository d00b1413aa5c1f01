package com.pelmeria.android.component.account;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.pelmeria.android.common.lists.ListItemAdapter;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.SimpleTextListItem;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.account.address.DeliveryAddressViewController;
import com.pelmeria.android.component.account.shoppinglist.ShoppingListViewController;
import com.pelmeria.android.component.order.OrdersViewController;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the user's account: delivery addresses, orders and shopping lists, each opening
 * its screen. The entries are made again when the user's role changes.
 */
@Product(path = "commerce", productId = AccountViewController.class)
public class DefaultAccountViewController extends ViewControllerBase implements AccountViewController, RoleObserver {

    protected static final int ENTRY_ADDRESSES = 1;
    protected static final int ENTRY_ORDERS = 2;
    protected static final int ENTRY_LISTS = 3;

    private ListItemAdapter _adapter;

    @Override
    public String getTitle() {
        return getString(R.string.account);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        ListView listView = (ListView) inflater.inflate(R.layout.plain_listview, null);
        _adapter = new ListItemAdapter(getContext(), null);
        listView.setAdapter(_adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClicked((int) id));
        getApp().getSignedInUser().addRoleObserver(this, true);
        return listView;
    }

    @Override
    public void onDestroy() {
        getApp().getSignedInUser().removeRoleObserver(this);
        super.onDestroy();
    }

    @Override
    public void onRoleUpdated(Role role) {
        List<ListItem> entries = new ArrayList<>();
        addEntries(entries);
        _adapter.setListItems(entries);
    }

    /**
     * Adds the entries of the screen, in order.
     */
    protected void addEntries(@NonNull List<ListItem> entries) {
        entries.add(createEntry(R.string.delivery_addresses, ENTRY_ADDRESSES));
        entries.add(createEntry(R.string.orders, ENTRY_ORDERS));
        entries.add(createEntry(R.string.shopping_lists, ENTRY_LISTS));
    }

    @NonNull
    protected ListItem createEntry(int titleRes, int id) {
        return new SimpleTextListItem(getContext(), R.layout.list_item_text_caret, R.id.text, getString(titleRes), true, id);
    }

    /**
     * Opens the entry's screen.
     */
    protected void onEntryClicked(int id) {
        switch (id) {
            case ENTRY_ADDRESSES:
                open(DeliveryAddressViewController.class);
                break;
            case ENTRY_ORDERS:
                open(OrdersViewController.class);
                break;
            case ENTRY_LISTS:
                open(ShoppingListViewController.class);
                break;
            default:
                break;
        }
    }

    protected void open(@NonNull Class<?> viewController) {
        getNavigationController().addViewController(new Intent(getContext(), viewController));
    }
}
