/*
 * Lists the signed-in user's addresses and opens an address's detail screen on tap. The controller
 * observes the address entity list, and each update rebuilds every row, formatting each address
 * with the AddressFormatter product. A row tap pushes AddressDetailViewController with the address
 * id.
 */
package com.pelmeria.android.component.account.address;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmeria.android.common.lists.ListItemAdapter;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.entitylist.EntityListObserver;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.utils.componentfactory.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses of {@link #getAddressList()}, as the AddressFormatter product writes them; a tap
 * shows an address's fields.
 */
@Product(path = "commerce", productId = DeliveryAddressViewController.class)
public class DefaultDeliveryAddressViewController extends ViewControllerBase implements DeliveryAddressViewController,
        EntityListObserver<Address> {

    /**
     * Created in onCreateView and refilled by onEntityListUpdated; the click listener gets the
     * tapped row from it.
     */
    private ListItemAdapter _adapter;

    @Override
    public String getTitle() {
        return getString(R.string.delivery_addresses);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        ListView listView = (ListView) inflater.inflate(R.layout.plain_listview, null);
        _adapter = new ListItemAdapter(getContext(), null);
        listView.setAdapter(_adapter);
        // Rows are ListItems, so a tap is forwarded to the item's own click handling, which here
        // navigates.
        listView.setOnItemClickListener((parent, view, position, id) -> _adapter.getItem(position).performClick());
        // Registered only after the adapter exists, because updates write into it.
        getAddressList().addObserver(this, true);
        return listView;
    }

    /**
     * The addresses shown; asked for once, when the view is made.
     */
    protected EntityList<Address> getAddressList() {
        return getApp().getSignedInUser().getAddressList().getEntityList();
    }

    @Override
    public void onEntityListUpdated(EntityList<Address> list) {
        // One formatter serves all rows of this update.
        AddressFormatter formatter = Factory.instance.create(AddressFormatter.class, getContext());
        List<ListItem> items = new ArrayList<>();
        for (Address address : list.getEntities()) {
            items.add(new AddressListItem(address, formatter.format(address)));
        }
        _adapter.setListItems(items);
    }

    private class AddressListItem extends ListItem {

        /**
         * Kept so that a tap can pass the address id on to the detail screen.
         */
        private final Address _address;

        AddressListItem(Address address, CharSequence text) {
            super(DefaultDeliveryAddressViewController.this.getContext());
            _address = address;
            View view = LayoutInflater.from(_context).inflate(R.layout.list_item_text_caret, null);
            ((TextView) view.findViewById(R.id.text)).setText(text);
            setView(view);
        }

        @Override
        protected void onClick() {
            // The detail screen reads the id back from EXTRA_ADDRESS_ID and looks the address up
            // again.
            Intent intent = new Intent(_context, AddressDetailViewController.class);
            intent.putExtra(AddressDetailViewController.EXTRA_ADDRESS_ID, _address.getId());
            getNavigationController().addViewController(intent);
        }
    }
}
