/*
 * Basket screen that lists the app basket's positions and drives a bottom bar and a menu from the
 * basket's state. onCreateView sets up the list and the basket, so it must run before
 * onCreateBottomBar, which uses the basket. The bottom bar layout holds an edit bar and a checkout
 * bar, and the editing flag shows exactly one of them. List updates refresh the rows, the bar and
 * the menu, value updates refresh the total, and onDestroy removes both observers.
 */
package com.pelmeria.android.component.basket;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.common.positionlists.PositionListAdapter;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.component.common.positionlists.PositionListView;
import com.pelmeria.android.component.common.socialmedia.Email;
import com.pelmeria.android.component.common.socialmedia.MessageComposer;
import com.pelmeria.android.model.shop.price.PriceValue;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.basket.BasketValueObserver;
import com.pelmeria.android.model.user.lists.ListObserver;
import com.pelmeria.android.model.user.lists.PositionList;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.utils.componentfactory.Product;

import java.util.List;

/**
 * The basket's positions. The bottom bar deletes the selected positions in edit mode and otherwise
 * shows the total and starts the checkout; the menu switches edit mode and sends the basket by
 * e-mail.
 */
@Product(path = "commerce", productId = BasketViewController.class)
public class DefaultBasketViewController extends ViewControllerBase implements BasketViewController, ListObserver,
        BasketValueObserver {

    /** The checkout activity (a product id) is started by this name. */
    public static final String CHECKOUT_ACTIVITY = "com.pelmeria.android.component.checkout.CheckoutActivity";

    /**
     * Menu item ids that onOptionsItemSelected dispatches on.
     */
    protected static final int MENU_EDIT = 1;
    protected static final int MENU_EMAIL = 2;

    protected PositionListView _positionListView;
    /**
     * True in edit mode: taps select rows, the edit bar with Delete replaces the checkout bar, and
     * the menu item reads Done.
     */
    protected boolean _editing;

    private PositionListAdapter _adapter;
    private Basket _basket;
    private View _editBar;
    private Button _deleteButton;
    private View _checkoutBar;
    private TextView _totalView;
    private Button _checkoutButton;

    @Override
    public String getTitle() {
        return getString(R.string.basket);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.position_list_view, null);
        _positionListView = view.findViewById(R.id.list);
        setupPositionListView(_positionListView);
        return view;
    }

    /**
     * Shows the basket's positions in the list; in edit mode a tap selects a position.
     */
    public void setupPositionListView(@NonNull PositionListView listView) {
        // The basket is taken here, so this method must run before onCreateBottomBar and the
        // observer callbacks, which all use it.
        _basket = getApp().getBasket();
        _adapter = new PositionListAdapter(getContext(), CellConfiguration.LIST_TYPE_BASKET, 0, this);
        listView.setAdapter(_adapter);
        listView.setOnItemClickListener((parent, view, index, id) -> {
            // The click index counts header rows, so they are subtracted; e.g. with one header,
            // index 3 is adapter row 2. Rows outside the adapter, such as footers, are ignored.
            int row = index - listView.getHeaderViewsCount();
            if (_editing && row >= 0 && row < _adapter.getCount()) {
                _adapter.getSelection().getSelectionModel(_adapter.getItem(row)).toggleSelection();
            }
        });
        // Each change of selection enables or disables the Delete button.
        _adapter.getSelection().addSelectionObserver(list -> updateBottomBar(), false);
        // Observing the basket feeds onListUpdated, which fills the adapter with the positions.
        _basket.addObserver(this, true);
    }

    @Nullable
    @Override
    public View onCreateBottomBar(LayoutInflater inflater) {
        View bar = inflater.inflate(R.layout.basket_bottom_bar, null);
        _editBar = bar.findViewById(R.id.edit_bar);
        _deleteButton = bar.findViewById(R.id.delete);
        _deleteButton.setOnClickListener(v -> deleteSelectedPositions());
        _checkoutBar = bar.findViewById(R.id.checkout_bar);
        _totalView = bar.findViewById(R.id.total);
        _checkoutButton = bar.findViewById(R.id.checkout);
        _checkoutButton.setOnClickListener(v -> startCheckout());
        // Registered only once the total view exists, because onBasketValueUpdated writes to it.
        _basket.addBasketValueObserver(this, true);
        // Sets the bars and buttons for the current mode; earlier updates returned early while the
        // bar views were missing.
        updateBottomBar();
        return bar;
    }

    @Override
    public void onDestroy() {
        // The basket is null when the view was never created, and then nothing needs removing.
        if (_basket != null) {
            _basket.removeObserver(this);
            _basket.removeBasketValueObserver(this);
        }
        super.onDestroy();
    }

    // region Edit mode

    /**
     * Enters or leaves edit mode; leaving deselects the positions.
     */
    protected void toggleEditMode() {
        _editing = !_editing;
        _adapter.setEditing(_editing);
        updateBottomBar();
        // Rebuilds the menu so that the edit item reads Done or Edit basket.
        invalidateOptionsMenu();
    }

    protected void deleteSelectedPositions() {
        List<Position> selected = _adapter.getSelection().getSelectedEntities();
        // An empty selection deletes and saves nothing.
        if (!selected.isEmpty()) {
            _basket.deletePositions(selected);
            // Saving follows the deletion so that the stored basket matches the list.
            _basket.save();
        }
    }

    private void updateBottomBar() {
        // Returns early until onCreateBottomBar has found the bar views, because list and
        // selection updates can arrive before that.
        if (_editBar == null) {
            return;
        }
        _editBar.setVisibility(_editing ? View.VISIBLE : View.GONE);
        _checkoutBar.setVisibility(_editing ? View.GONE : View.VISIBLE);
        _deleteButton.setEnabled(!_adapter.getSelection().getSelectedEntities().isEmpty());
        // Checkout is enabled only for a non-empty basket, in either mode.
        _checkoutButton.setEnabled(!_basket.isEmpty());
    }

    // endregion

    // region Checkout and e-mail

    protected void startCheckout() {
        Intent intent = new Intent();
        // Started by class name, so this package needs no compile-time reference to the checkout
        // activity.
        intent.setClassName(getContext(), CHECKOUT_ACTIVITY);
        getContext().startActivity(intent);
    }

    protected void sendEmail() {
        // The MessageComposer product writes the basket e-mail; the mailto: uri has no recipient,
        // so the user's mail app asks for one.
        Email email = Factory.instance.create(MessageComposer.class, getContext()).composeBasketEmail(_basket);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, email.getBody());
        getContext().startActivity(intent);
    }

    // endregion

    // region Menu

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem edit = menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, _editing ? R.string.done : R.string.edit_basket);
        MenuItemCompat.setShowAsAction(edit, MenuItemCompat.SHOW_AS_ACTION_ALWAYS | MenuItemCompat.SHOW_AS_ACTION_WITH_TEXT);
        // Edit stays enabled while editing, so an emptied basket can still leave edit mode;
        // otherwise it needs positions.
        edit.setEnabled(_editing || !_basket.isEmpty());
        // E-mail is offered only for a non-empty basket.
        menu.add(Menu.NONE, MENU_EMAIL, Menu.NONE, R.string.send_basket_email).setEnabled(!_basket.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_EDIT:
                toggleEditMode();
                return true;
            case MENU_EMAIL:
                sendEmail();
                return true;
            default:
                return false;
        }
    }

    // endregion

    // region Observers

    @Override
    public void onListUpdated(@NonNull PositionList list) {
        _adapter.setPositions(list.getPositions());
        // A list that is not attached (another tab is shown) hears nothing of its adapter.
        _positionListView.requestLayout();
        // The basket's contents decide whether the Delete and Checkout buttons and the menu items
        // are enabled, so the bar and the menu are both refreshed.
        updateBottomBar();
        invalidateOptionsMenu();
    }

    @Override
    public void onListUnavailable(@NonNull byte[] listId, int httpStatus, int errorCode) {
    }

    @Override
    public void onBasketValueUpdated(@Nullable PriceValue value) {
        // A dash is shown when there is no value or the user may not see prices.
        String total = value != null && getApp().getSignedInUser().isPriceVisible() ? value.getFormattedValueWithCurrency() : "-";
        _totalView.setText(getString(R.string.total) + ": " + total);
    }

    // endregion
}
