/*
 * Delivery-address screen for the wholesale path that adds a collapsible search field. The field
 * filters the address list as the user types. getAddressList builds a WHSortedAddressList and
 * keeps it in _addressList. onAppear, the collapse listener and onQueryTextChange all act on that
 * field, so they depend on getAddressList having run first. The filter is cleared whenever the
 * screen appears and whenever the search field collapses, which always brings back the full list.
 */
package com.pelmeria.wholesale.component.account.address;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.pelmeria.android.component.account.address.AddressFilter;
import com.pelmeria.android.component.account.address.DefaultDeliveryAddressViewController;
import com.pelmeria.android.component.account.address.DeliveryAddressViewController;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.model.user.address.AddressList;
import com.pelmeria.android.util.ActionBarUtil;
import com.pelmeria.utils.common.SoftKeyboardUtil;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;

@Product(
        productId = DeliveryAddressViewController.class,
        path = "commerce/wholesale"
)
public class WHDeliveryAddressViewController extends DefaultDeliveryAddressViewController implements
        SearchView.OnQueryTextListener {
    /**
     * Menu id for the search item added in onPrepareOptionsMenu.
     */
    private static final int MENU_SEARCH = 101;
    private EntityList<Address> _addressList;

    @Override
    public void onAppear() {
        // The filter is cleared before the parent's onAppear, so a filter left from an earlier
        // visit doesn't carry over.
        _addressList.setFilter(null);
        super.onAppear();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Context context = getNavigationBar().getContext();
        SearchView searchView = new SearchView(context);
        searchView.setOnQueryTextListener(this);

        Drawable icon = ActionBarUtil.getTintedActionMenuIcon(context, R.drawable.ic_btn_search);
        MenuItem searchMenuItem = menu.add(0, MENU_SEARCH, 0, R.string.search).setIcon(icon);
        MenuItemCompat.setActionView(searchMenuItem, searchView);
        // The item appears as an icon when there is room and expands into the SearchView when
        // tapped.
        MenuItemCompat.setShowAsAction(searchMenuItem, MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_IF_ROOM);

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true lets the item expand into the search field.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search field drops the filter, so the full list returns even when
                // query text was left in the field.
                _addressList.setFilter(null);
                return true;
            }
        });

        // The search item is added before the parent adds its own items to the menu.
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A new filter is set on every keystroke. Surrounding spaces are removed, so "  abc "
        // filters on "abc".
        AddressFilter addressFilter = new AddressFilter(query.trim());
        _addressList.setFilter(addressFilter);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit only hides the keyboard, because filtering already happened in onQueryTextChange.
        SoftKeyboardUtil.hideKeyboard(getContext(), getView());
        return true;
    }

    @Override
    protected EntityList<Address> getAddressList() {
        AddressList addressList = getApp().getSignedInUser().getAddressList();
        // Each call creates a new sorted wrapper over the user's address entities, and that
        // wrapper registers its own observers on the user.
        _addressList = new WHSortedAddressList(addressList.getEntityList());
        return _addressList;
    }
}
