/*
 * Tablet root navigation controller for the wholesale path. It builds its action bar from a
 * comma-separated resource string, hides permission-gated items, and turns each item tap into an
 * Open…Event handed to the event handler set in onCreate. It observes the signed-in user's role,
 * so a role change invalidates the menu and permissions are re-checked. It also observes the
 * basket and swaps the basket icon between its empty and full drawables. The order of calls
 * matters: onPrepareOptionsMenu must run before basket updates, because it stores the basket
 * ImageView and the starting empty state that onListUpdated compares against.
 */
package com.pelmeria.wholesale.component;

import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.pelmeria.android.component.RootViewController;
import com.pelmeria.android.component.catalog.TabletRootNavigationController;
import com.pelmeria.android.component.search.ScanHelper;
import com.pelmeria.android.component.search.ScannerStatus;
import com.pelmeria.android.component.world.WorldViewController;
import com.pelmeria.android.event.events.OpenAccountEvent;
import com.pelmeria.android.event.events.OpenBasketEvent;
import com.pelmeria.android.event.events.OpenOrdersEvent;
import com.pelmeria.android.event.events.OpenScannerEvent;
import com.pelmeria.android.event.events.OpenShoppingListsEvent;
import com.pelmeria.android.event.events.OpenTextSearchEvent;
import com.pelmeria.android.event.handler.EventHandlerFactory;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.lists.ListObserver;
import com.pelmeria.android.model.user.lists.PositionList;
import com.pelmeria.android.service.analytics.DefaultTrackContext;
import com.pelmeria.android.util.ActionBarUtil;
import com.pelmeria.utils.common.IfxAssert;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.utils.componentfactory.FormFactor;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;

@Product(
        productId = RootViewController.class,
        path = "commerce/wholesale",
        formFactor = FormFactor.TABLET
)
public class WHTabletRootViewController extends TabletRootNavigationController implements
        RootViewController,
        ListObserver,
        RoleObserver {

    private static final boolean LOG_DEBUG = false;
    /**
     * Item ids 99–104 are assigned in onPrepareOptionsMenu and matched again in
     * selectActionBarItem, so a new item needs an entry in both places.
     */
    public static final int MENU_SCAN = 99;
    public static final int MENU_SEARCH = 100;
    public static final int MENU_LISTS = 101;
    public static final int MENU_ORDERS = 102;
    public static final int MENU_ACCOUNT = 103;
    public static final int MENU_BASKET = 104;

    protected ScanHelper _scanHelper;
    /**
     * The basket action view is kept so later basket updates can change its icon without
     * rebuilding the menu.
     */
    protected ImageView _basketImageView;
    /**
     * Holds the emptiness state that the current basket icon shows, so the icon is redrawn only
     * when that state flips.
     */
    protected boolean _basketEmpty;

    public WHTabletRootViewController() {
        super(false);
    }

    @Override
    public void onCreate() {
        // The scan helper is set before super.onCreate. onPrepareOptionsMenu leaves out the
        // scanner item while the helper is null.
        _scanHelper = Factory.instance.create(ScanHelper.class, getContext());
        super.onCreate();
        // Role changes arrive in onRoleUpdated, which rebuilds the menu so the permission-based
        // visibility stays current.
        getApp().getSignedInUser().addRoleObserver(this, true);
        setEventHandler(Factory.instance.create(EventHandlerFactory.class, getContext()).createEventHandler(getActivity(), this, null));

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View wrapperView = super.onCreateView(inflater);
        // After the parent builds the wrapper view, the world controller is pushed as the first
        // content controller.
        addViewController(new Intent(getContext(), WorldViewController.class));
        return wrapperView;
    }

    @Override
    public void onListUpdated(PositionList list) {
        boolean isEmpty = list.isEmpty();
        // Example: the basket goes from 0 to 3 positions. isEmpty is false, which differs from the
        // stored true, so the full icon is set and _basketEmpty becomes false. Further updates
        // while the basket stays non-empty change nothing.
        if (isEmpty != _basketEmpty) {
            int icResId = isEmpty ? R.drawable.tablet_actionbar_basket : R.drawable.tablet_actionbar_basket_full;
            _basketImageView.setImageResource(icResId);
            _basketEmpty = isEmpty;
        }
    }

    @Override
    public void onListUnavailable(byte[] listId, int httpStatus, int errorCode) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        return selectActionBarItem(itemId);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Menu items are added in the order their tokens appear in the resource string. Tokens
        // that match no branch are ignored.
        String[] array = getContext().getString(R.string.tablet_action_menu_items).split(",");
        User user = getApp().getSignedInUser();
        for (String type : array) {
            if (type.equals("scanner")) {
                if (_scanHelper != null) {
                    ScannerStatus scannerStatus = _scanHelper.getScannerStatus(getActivity());
                    // The scanner item is shown only when the scanner works, even if autofocus is
                    // unavailable. Any other status drops the item entirely rather than hiding it.
                    if (scannerStatus == ScannerStatus.OK || scannerStatus == ScannerStatus.AUTOFOCUS_UNAVAILABLE) {
                        MenuItem item = menu.add(0, MENU_SCAN, 0, "Scan");
                        setActionView(item, R.drawable.tablet_actionbar_scan);
                        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
                    }
                }
            } else if (type.equals("search")) {
                MenuItem item = menu.add(0, MENU_SEARCH, 0, R.string.search);
                setActionView(item, R.drawable.tablet_actionbar_search);
                MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else if (type.equals("lists")) {
                MenuItem item = menu.add(0, MENU_LISTS, 0, R.string.list);
                setActionView(item, R.drawable.tablet_actionbar_list);
                MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
                // The lists, orders and basket items are always added but hidden without their
                // read permission, so a later role change only needs to re-prepare the menu.
                item.setVisible(user.hasPermission(Permission.READ_SHOPPINGLIST));
            } else if (type.equals("orders")) {
                MenuItem item = menu.add(0, MENU_ORDERS, 0, R.string.orders);
                setActionView(item, R.drawable.tablet_actionbar_orders);
                MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setVisible(user.hasPermission(Permission.READ_ORDER));
            } else if (type.equals("account")) {
                MenuItem item = menu.add(0, MENU_ACCOUNT, 0, R.string.account);
                setActionView(item, R.drawable.tablet_actionbar_account);
                MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else if (type.equals("basket")) {
                MenuItem item = menu.add(0, MENU_BASKET, 0, R.string.basket);
                _basketImageView = setActionView(item, R.drawable.tablet_actionbar_basket);
                MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setVisible(user.hasPermission(Permission.READ_BASKET));
            }
        }
        Basket basket = getApp().getBasket();
        // Resetting to true matches the empty-basket icon just set on the new image view. The
        // following observer registration can then switch it to full if needed.
        _basketEmpty = true;
        basket.addObserver(this, true);
        return true;
    }

    @Override
    public void onRoleUpdated(Role role) {
        invalidateOptionsMenu();
    }

    public boolean selectActionBarItem(int itemId) {
        if (itemId == android.R.id.home) {
            // Home goes back only when something is stacked above the root controller. At the root
            // it does nothing, but the method still returns true.
            if (getViewControllers().size() > 1) {
                onBackPressed();
            }
        } else {
            switch (itemId) {
                case MENU_SCAN: {
                    OpenScannerEvent event = new OpenScannerEvent();
                    // Only the scan event carries a tracking context, marking it as a
                    // software-scanner launch.
                    event.setTrackContext(DefaultTrackContext.SoftwareScanner);
                    handleEvent(event);
                    break;
                }
                case MENU_SEARCH:
                    handleEvent(new OpenTextSearchEvent());
                    break;

                case MENU_LISTS:
                    handleEvent(new OpenShoppingListsEvent());
                    break;

                case MENU_ORDERS:
                    handleEvent(new OpenOrdersEvent());
                    break;

                case MENU_ACCOUNT:
                    handleEvent(new OpenAccountEvent());
                    break;

                case MENU_BASKET:
                    handleEvent(new OpenBasketEvent());
                    break;

                default:
                    // Any id outside home and the six menu constants triggers an assertion failure
                    // instead of being passed on.
                    IfxAssert.fail("Unsupported item id: " + itemId);
            }
        }
        return true;
    }

    private ImageView setActionView(MenuItem menuItem, int resourceId) {
        // The icon is inflated with the navigation bar's context, so it picks up the bar's theme.
        // The ImageView is returned so the basket caller can keep it for later icon swaps.
        ImageView imageView = (ImageView) LayoutInflater.from(getNavigationBar().getContext()).inflate(R.layout.actionbar_icon, null);
        imageView.setImageResource(resourceId);
        ActionBarUtil.setActionView(this, menuItem, imageView);
        return imageView;
    }
}
