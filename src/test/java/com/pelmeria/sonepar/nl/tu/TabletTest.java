/*
 * Tests the wholesale tablet root view controller on a landscape tablet configuration from the
 * app's start. start() keeps the root's original event handler and installs a wrapper that records
 * each event before passing it on, so a test can check both which event a tap raised and what the
 * chain did with it. The tests cover the action-bar menu's items by role, camera and basket state,
 * and the screens and dialogs its items open. They also cover orders, searches, the availability
 * popup, paper catalogs and both tablet basket bars. A subclass whose menu entry string the test
 * sets checks how entries are parsed, and the last test checks how goHome trims the screen stack.
 */
package com.pelmeria.sonepar.nl.tu;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.common.dialog.ViewControllerDialog;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.account.AccountViewController;
import com.pelmeria.android.component.account.event.OpenOrderEvent;
import com.pelmeria.android.component.account.shoppinglist.ShoppingListViewController;
import com.pelmeria.android.component.basket.BasketViewController;
import com.pelmeria.android.component.catalog.articledetail.ArticleDetailViewController;
import com.pelmeria.android.component.catalog.articledetail.availability.detail.AvailabilityViewController;
import com.pelmeria.android.component.catalog.event.OpenArticleEvent;
import com.pelmeria.android.component.catalog.event.OpenAvailabilityEvent;
import com.pelmeria.android.component.catalog.event.ReconstructArticleEvent;
import com.pelmeria.android.component.order.OrdersViewController;
import com.pelmeria.android.component.order.orderdetail.OrderDetailViewController;
import com.pelmeria.android.component.search.attribute.DefaultAttributeSearchTabletController;
import com.pelmeria.android.component.search.attribute.DepartmentAttributeSearchTabletController;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.events.CheckoutSuccessEvent;
import com.pelmeria.android.event.events.OpenAttributeSearchEvent;
import com.pelmeria.android.event.events.OpenScannerEvent;
import com.pelmeria.android.event.events.OpenTextSearchEvent;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentTemp;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.order.Order;
import com.pelmeria.android.papercatalog.component.PaperCatalogViewController;
import com.pelmeria.android.papercatalog.component.contents.TabletPaperCatalogContentsViewController;
import com.pelmeria.android.papercatalog.component.search.PaperCatalogSearchViewController;
import com.pelmeria.android.papercatalog.event.NavigateToPaperCatalogPageEvent;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogEvent;
import com.pelmeria.android.papercatalog.event.ShowAllCatalogsEvent;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;
import com.pelmeria.android.service.analytics.DefaultTrackContext;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.WHTabletRootViewController;
import com.pelmeria.wholesale.component.basket.WHTabletBasketViewController;
import com.pelmeria.wholesale.component.catalog.DefaultAssortmentAndCatalogViewController;
import com.pelmeria.wholesale.component.world.WHWorldViewController;
import com.pelmeria.wholesale.event.handler.WHTabletRootEventHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tablet's root from the app's start: the action-bar menu, its events and the tablet's event
 * chain with its dialogs and popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h800dp-land-mdpi")
public class TabletTest {

    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * Set by start(), which every test calls first.
     */
    private RootActivity _activity;
    private WHTabletRootViewController _root;
    /**
     * Holds every event that passes through the wrapper installed by start(), in the order they
     * were raised.
     */
    private final List<Event> _events = new ArrayList<>();
    /**
     * The root's original chain, kept so a test can reach the wholesale handler directly, as
     * goHome does.
     */
    private EventHandler _rootHandler;

    private void start() {
        _activity = _backend.startApp();
        _root = (WHTabletRootViewController) _activity.getViewController();
        EventHandler chain = _root.getEventHandler();
        _rootHandler = chain;
        // Records first, then delegates, so an event counts even when the chain does not handle
        // it.
        _root.setEventHandler(event -> {
            _events.add(event);
            return chain.handleEvent(event);
        });
        // The menu is not built at once after start, so tests wait until the basket item exists.
        TestBackend.waitFor(() -> menu().findItem(WHTabletRootViewController.MENU_BASKET) != null);
    }

    private Menu menu() {
        return _activity.getToolbar().getMenu();
    }

    private static List<Integer> ids(Menu menu) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            ids.add(menu.getItem(i).getItemId());
        }
        return ids;
    }

    private static List<Integer> visibleIds(Menu menu) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                ids.add(menu.getItem(i).getItemId());
            }
        }
        return ids;
    }

    private int basketIcon() {
        ImageView icon = (ImageView) menu().findItem(WHTabletRootViewController.MENU_BASKET).getActionView();
        // Reads the drawable's resource id through the Robolectric shadow, which tells the full
        // basket icon from the empty one.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static void giveRole(Permission... permissions) {
        Role role = new Role("test");
        for (Permission permission : permissions) {
            role.addPermission(permission);
        }
        // Replaces the signed-in user's role with one holding only the given permissions; the menu
        // reacts to this asynchronously, hence the waits after each call.
        App.getInstance().getSignedInUser().setRole(role);
    }

    private ViewController top() {
        return _root.getCurrentViewController();
    }

    /** The dialog shown last and the view controller on top of its navigation. */
    private static ViewController dialogTop() {
        ViewControllerDialog dialog = (ViewControllerDialog) ShadowDialog.getLatestDialog();
        // Fails if the newest dialog is already closed.
        assertTrue(dialog.isShowing());
        return ((NavigationController) dialog.getViewController()).getCurrentViewController();
    }

    /**
     * Collects the texts of visible TextViews depth-first in child order; a hidden view hides
     * everything below it.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    // region Jobs

    @Test
    public void theRootShowsTheWorldBelowTheMenuWhoseItemsFollowTheRoleAndTheBasket() {
        start();
        assertTrue(top() instanceof WHWorldViewController);
        // No camera: no scan item. The NL default role reads the basket only.
        assertEquals(Arrays.asList(100, 101, 102, 103, 104), ids(menu()));
        // From the entry test below, the ids are 99 scan, 100 search, 101 lists, 102 orders, 103
        // account and 104 basket. With only basket reading, lists and orders stay hidden.
        assertEquals(Arrays.asList(100, 103, 104), visibleIds(menu()));
        assertEquals(R.drawable.tablet_actionbar_basket_full, basketIcon());

        Basket basket = App.getInstance().getBasket();
        // Positions are copied before deleting so the basket's own list is not changed while it is
        // passed in.
        basket.deletePositions(new ArrayList<>(basket.getPositions()));
        basket.save();
        TestBackend.waitFor(() -> basketIcon() == R.drawable.tablet_actionbar_basket);

        giveRole(Permission.READ_BASKET, Permission.READ_ORDER, Permission.READ_SHOPPINGLIST);
        TestBackend.waitFor(() -> visibleIds(menu()).size() == 5);
        giveRole(Permission.READ_ORDER);
        // Without READ_BASKET the basket item hides, and orders shows with READ_ORDER.
        TestBackend.waitFor(() -> visibleIds(menu()).equals(Arrays.asList(100, 102, 103)));
    }

    @Test
    public void eachMenuItemRaisesItsEventAndTheUserScreensOpenAsDialogs() {
        // With both camera features present, the scan item 99 is added to the menu.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        start();
        giveRole(Permission.READ_BASKET, Permission.READ_ORDER, Permission.READ_SHOPPINGLIST);
        TestBackend.waitFor(() -> visibleIds(menu()).size() == 6);
        assertEquals(Arrays.asList(99, 100, 101, 102, 103, 104), ids(menu()));

        menu().findItem(WHTabletRootViewController.MENU_SCAN).getActionView().performClick();
        // The first recorded event is the scan, so nothing else may pass through the wrapper
        // between start() and this click.
        assertTrue(_events.get(0) instanceof OpenScannerEvent);
        assertSame(DefaultTrackContext.SoftwareScanner, _events.get(0).getTrackContext());

        menu().findItem(WHTabletRootViewController.MENU_SEARCH).getActionView().performClick();
        assertTrue(_events.get(1) instanceof OpenTextSearchEvent);
        assertTrue(top() instanceof DefaultAttributeSearchTabletController);

        Class<?>[] screens = {ShoppingListViewController.class, OrdersViewController.class, AccountViewController.class,
                WHTabletBasketViewController.class};
        Dialog previous = null;
        for (int i = 0; i < screens.length; i++) {
            // Relies on the ids of lists, orders, account and basket being consecutive from
            // MENU_LISTS, in the order of screens.
            menu().findItem(WHTabletRootViewController.MENU_LISTS + i).getActionView().performClick();
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(dialogTop()));
            if (previous != null) {
                // Opening the next user screen closes the previous dialog, so only one shows at a
                // time.
                assertFalse(previous.isShowing());
            }
            previous = ShadowDialog.getLatestDialog();
        }
        // 6 events in total: scan, search and the four screens.
        assertEquals(6, _events.size());
    }

    @Test
    public void oneOrderOpensInTheOrdersDialogWhichACheckoutSuccessCloses() {
        start();
        Order order = App.getInstance().getSignedInUser().getOrderList().getOrders().get(0);
        _root.handleEvent(new OpenOrderEvent(order.getId()));
        // The order opens in a dialog whose navigation holds the orders list below the detail; the
        // detail gets the order id as its orderId extra.
        NavigationController orders = (NavigationController) ((ViewControllerDialog) ShadowDialog.getLatestDialog()).getViewController();
        assertTrue(orders.getViewControllers().get(0) instanceof OrdersViewController);
        OrderDetailViewController detail = (OrderDetailViewController) orders.getCurrentViewController();
        assertEquals(order.getId(), detail.getIntent().getSerializableExtra("orderId"));
        // Another order replaces the detail above the list.
        Order other = App.getInstance().getSignedInUser().getOrderList().getOrders().get(1);
        _root.handleEvent(new OpenOrderEvent(other.getId()));
        // A second order reuses the same dialog and replaces the detail, so the stack stays at 2.
        assertSame(orders, ((ViewControllerDialog) ShadowDialog.getLatestDialog()).getViewController());
        assertEquals(2, orders.getViewControllers().size());
        assertEquals(other.getId(), orders.getCurrentViewController().getIntent().getSerializableExtra("orderId"));

        _root.handleEvent(new CheckoutSuccessEvent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchesOpenFullScreenOrInThePaperCatalogAndWithinADepartment() {
        start();
        _root.handleEvent(new OpenTextSearchEvent());
        ViewController search = top();
        assertTrue(search instanceof DefaultAttributeSearchTabletController);
        _root.handleEvent(new OpenTextSearchEvent());
        // The second text search shows the existing search again instead of pushing another, so
        // the stack stays world plus search.
        assertEquals("the one search is shown again", 2, _root.getViewControllers().size());

        Department department = Department.load(new Ident32(20)).getUnsafeModel();
        TestBackend.waitFor(department::isAvailable);
        OpenAttributeSearchEvent inDepartment = new OpenAttributeSearchEvent(department, "kabel");
        _root.handleEvent(inDepartment);
        Intent intent = top().getIntent();
        assertTrue(top() instanceof DepartmentAttributeSearchTabletController);
        assertEquals(new Ident32(20), intent.getSerializableExtra("departmentId"));
        assertEquals(department.getName(), top().getTitle());
        assertEquals("kabel", intent.getStringExtra(Intent.EXTRA_TEXT));

        // A department with a temporary id cannot be reloaded by id, so the intent carries its
        // article ids, child ids and name instead of a departmentId.
        Department temporary = new Department();
        temporary.setId(new IdentTemp());
        temporary.setInstance(department.getInstance());
        _root.handleEvent(new OpenAttributeSearchEvent(temporary, null));
        intent = top().getIntent();
        assertArrayEquals(department.getArticleIds(), (Ident32[]) intent.getSerializableExtra("articleIds"));
        assertArrayEquals(department.getChildrenIds(), (Ident32[]) intent.getSerializableExtra("departmentIds"));
        assertEquals(department.getName(), intent.getStringExtra("extraDepartmentTitle"));
        assertFalse(intent.hasExtra("departmentId"));

        // In a paper catalog's contents the text search searches the catalog, in a dialog.
        _root.handleEvent(new OpenPaperCatalogEvent(new Ident32(2), PaperCatalogInfo.loadSynchronously(new Ident32(2)), download(2)));
        // With a paper catalog's contents open, the text search opens the catalog search in a
        // dialog instead of full screen.
        _root.handleEvent(new OpenTextSearchEvent());
        ViewController catalogSearch = dialogTop();
        assertTrue(catalogSearch instanceof PaperCatalogSearchViewController);
        _root.back();
        // After going back, the text search brings the earlier full-screen search back to the top
        // rather than creating a new one.
        _root.handleEvent(new OpenTextSearchEvent());
        assertSame(search, top());
    }

    @Test
    public void theAvailabilityPopupDropsDownFromTheTappedViewWithThatStock() {
        start();
        View anchor = _activity.getToolbar();
        OpenAvailabilityEvent event = new OpenAvailabilityEvent(new Ident32(1001), anchor);
        _root.handleEvent(event);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The stock arrives after the popup opens, so the test waits for all four lines: the total
        // first, then one line per warehouse.
        TestBackend.waitFor(() -> texts(popup.getContentView()).size() == 4);
        assertEquals(Arrays.asList("In stock: 120", "Warehouse 1: 20", "Warehouse 2: 60", "Warehouse 3: 40"), texts(popup.getContentView()));
    }

    @Test
    public void aTapOnTheDetailsAvailabilityCellShowsThePopupUnderItWithThatStock() {
        start();
        _root.handleEvent(new OpenArticleEvent(Article.loadSynchronously(new Ident32(1001))));
        // The availability cell is the third child of the detail view's first child; its "Pick up
        // at your branch" text shows that it has loaded and can be tapped.
        View cell = ((ViewGroup) ((ViewGroup) top().getView()).getChildAt(0)).getChildAt(2);
        TestBackend.waitFor(() -> texts(cell).contains("Pick up at your branch"));
        cell.performClick();
        // The tap raises an OpenAvailabilityEvent carrying the tapped cell as its source, and the
        // popup drops down from that view.
        assertSame(cell, ((OpenAvailabilityEvent) _events.get(_events.size() - 1)).getSourceView());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TestBackend.waitFor(() -> texts(popup.getContentView()).contains("Warehouse 3: 40"));
        assertEquals("In stock: 120", texts(popup.getContentView()).get(0));
    }

    @Test
    public void paperCatalogsOpenWithTheirNameAsTitleAndShowInAssortmentGoesHome() {
        start();
        _root.handleEvent(new ShowAllCatalogsEvent());
        DefaultAssortmentAndCatalogViewController catalogs = (DefaultAssortmentAndCatalogViewController) top();
        PaperCatalog catalog = download(1);
        _root.handleEvent(new OpenPaperCatalogEvent(new Ident32(1), PaperCatalogInfo.loadSynchronously(new Ident32(1)), catalog));
        // Opening a paper catalog sets the activity title to the catalog's name.
        assertEquals("Installatietechniek 2026", _activity.getTitle().toString());
        assertTrue(top() instanceof TabletPaperCatalogContentsViewController);
        _root.handleEvent(new NavigateToPaperCatalogPageEvent(4));
        assertTrue(top() instanceof PaperCatalogViewController);
        Article article = Article.loadSynchronously(new Ident32(1001));
        TestBackend.waitFor(article::isAvailable);
        // Reconstructing the article trims the stack back to the world and the catalogs screen,
        // switches that screen to the assortment and pushes the article detail on top.
        _root.handleEvent(new ReconstructArticleEvent(article));
        // Back to the world and the catalogs screen (showing the assortment), with the article on top.
        assertEquals(3, _root.getViewControllers().size());
        assertSame(catalogs, _root.getViewControllers().get(1));
        assertTrue(top() instanceof ArticleDetailViewController);
        assertEquals(article.getName(), top().getTitle());
    }

    @Test
    public void theTabletBasketShowsItsTotalBarAndTheEditBarInEditMode() {
        start();
        menu().findItem(WHTabletRootViewController.MENU_BASKET).getActionView().performClick();
        ViewControllerDialog dialog = (ViewControllerDialog) ShadowDialog.getLatestDialog();
        View content = dialog.findViewById(android.R.id.content);
        TextView total = dialog.findViewById(com.pelmeria.ifxshop.R.id.text);
        // The total is filled in once the basket's prices load, so the test waits for a euro
        // amount.
        TestBackend.waitFor(() -> total.getText().toString().matches("Basket total: .*€.*"));
        // The edit bar's parent is the view that is hidden or shown, so its visibility is checked
        // rather than the bar's own.
        View editBar = (View) dialog.findViewById(com.pelmeria.ifxshop.R.id.edit_bar).getParent();
        assertEquals(View.GONE, editBar.getVisibility());

        // The dialog's toolbar holds the basket's menu.
        Toolbar toolbar = (Toolbar) ((ViewGroup) ((ViewGroup) content).getChildAt(0)).getChildAt(0);
        assertEquals("Basket", toolbar.getTitle().toString());
        // Performing the toolbar's action with id 1 enters edit mode: the edit bar appears and the
        // total hides.
        assertTrue(toolbar.getMenu().performIdentifierAction(1, 0));
        assertEquals(View.VISIBLE, editBar.getVisibility());
        assertEquals(View.GONE, total.getVisibility());
    }

    @Test
    public void aClosedTabletBasketsTotalBarNoLongerFollowsTheBasket() {
        start();
        _root.addViewController(new Intent(_activity, BasketViewController.class));
        // The bottom bar is created directly from the pushed controller, so the test keeps a
        // reference to it after the controller is closed.
        View bar = ((WHTabletBasketViewController) top()).createBottomBar(_activity.getLayoutInflater());
        TextView total = bar.findViewById(com.pelmeria.ifxshop.R.id.text);
        TestBackend.waitFor(() -> total.getText().toString().matches("Basket total: .*€.*"));
        String shown = total.getText().toString();
        _root.back();
        Basket basket = App.getInstance().getBasket();
        basket.deletePositions(new ArrayList<>(basket.getPositions()));
        basket.save();
        // Waiting for the empty basket icon makes sure the change has spread through the app
        // before checking that the closed bar kept its old text.
        TestBackend.waitFor(() -> basketIcon() == R.drawable.tablet_actionbar_basket);
        assertEquals(shown, total.getText().toString());
    }

    // endregion

    // region Rules

    /** A root whose menu entries the test gives. */
    public static class ListedRoot extends WHTabletRootViewController {

        /**
         * Static, so it is shared by every ListedRoot and every test; it must be set before each
         * onPrepareOptionsMenu call that reads it.
         */
        static String items;

        @Override
        public Context getContext() {
            // Each call wraps the real context in a new wrapper whose resources answer the menu
            // entry string with items and pass every other id to the real resources.
            Context context = super.getContext();
            return new ContextWrapper(context) {
                @Override
                public Resources getResources() {
                    Resources resources = context.getResources();
                    return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                        @Override
                        public String getString(int id) {
                            return id == R.string.tablet_action_menu_items ? items : resources.getString(id);
                        }
                    };
                }
            };
        }
    }

    @Test
    public void menuEntriesAreMatchedExactlyAndItemsFollowThePermissionsAndTheCamera() {
        start();
        ListedRoot root = Factory.instance.create(ListedRoot.class, _activity);
        // The root goes through onCreate and createView before its menu is prepared, as it would
        // on screen.
        root.onCreate();
        root.createView(_activity.getLayoutInflater());
        // Entries are matched exactly after splitting on commas: " search" keeps its space and
        // fails, and "foo" is unknown. The menu order follows the string.
        ListedRoot.items = "basket, search,foo,scanner,account,lists";
        Menu menu = new Toolbar(_activity).getMenu();
        root.onPrepareOptionsMenu(menu);
        // " search" and "foo" are skipped; no camera: no scanner.
        assertEquals(Arrays.asList(104, 103, 101), ids(menu));
        // The default role reads the basket only, so lists is present but hidden.
        assertEquals(Arrays.asList(104, 103), visibleIds(menu));

        giveRole(Permission.READ_SHOPPINGLIST);
        // Cleared first so the ids compared come only from this preparation.
        menu.clear();
        root.onPrepareOptionsMenu(menu);
        // READ_SHOPPINGLIST alone hides the basket and shows lists.
        assertEquals(Arrays.asList(103, 101), visibleIds(menu));

        // Home goes back only with more than one screen; an unknown id is reported and handled.
        assertTrue(_root.selectActionBarItem(android.R.id.home));
        assertTrue(top() instanceof WHWorldViewController);
        _root.handleEvent(new OpenTextSearchEvent());
        assertTrue(_root.selectActionBarItem(android.R.id.home));
        assertTrue(top() instanceof WHWorldViewController);
        int events = _events.size();
        // An unknown item id returns true but raises no event through the wrapper.
        assertTrue(_root.selectActionBarItem(12345));
        assertEquals(events, _events.size());
    }

    @Test
    public void goHomeGoesBackToTheNearestCatalogsScreen() {
        start();
        // The original chain is the wholesale tablet handler, whose goHome is called directly.
        WHTabletRootEventHandler handler = (WHTabletRootEventHandler) _rootHandler;
        _root.handleEvent(new ShowAllCatalogsEvent());
        DefaultAssortmentAndCatalogViewController catalogs = (DefaultAssortmentAndCatalogViewController) top();
        _root.handleEvent(new OpenTextSearchEvent());
        _root.handleEvent(new NavigateToPaperCatalogPageEvent(0));
        giveRole(Permission.VIEW_CATALOG);
        handler.goHome(true);
        // goHome(true) removes the search and paper page above the nearest catalogs screen; with
        // VIEW_CATALOG granted, that screen then loads the paper catalogs.
        assertEquals(2, _root.getViewControllers().size());
        assertSame(catalogs, top());
        TestBackend.waitFor(() -> showsPaperCatalogs(catalogs));

        // Only the screens above the nearest catalogs screen go: a search below it stays.
        _root.handleEvent(new OpenTextSearchEvent());
        _root.handleEvent(new ShowAllCatalogsEvent());
        DefaultAssortmentAndCatalogViewController upper = (DefaultAssortmentAndCatalogViewController) top();
        _root.handleEvent(new NavigateToPaperCatalogPageEvent(0));
        // The nearest catalogs screen is now the upper one, so only the page above it goes and the
        // first catalogs screen and search below stay. With false it shows the assortment.
        handler.goHome(false);
        assertEquals(4, _root.getViewControllers().size());
        assertSame(upper, top());
        assertFalse("the assortment", showsPaperCatalogs(upper));
    }

    // endregion

    private static boolean showsPaperCatalogs(ViewController catalogs) {
        // The catalogs screen's list is the first child of its view's second child; the screen
        // shows paper catalogs when that list's first item is a PaperCatalogInfo.
        AdapterView<?> content = (AdapterView<?>) ((ViewGroup) ((ViewGroup) catalogs.getView()).getChildAt(1)).getChildAt(0);
        return content.getAdapter().getCount() > 0 && content.getAdapter().getItem(0) instanceof PaperCatalogInfo;
    }

    private static PaperCatalog download(int id) {
        // A one-element array lets the callback hand back the catalog, which the wait then polls
        // until it is set.
        PaperCatalog[] result = new PaperCatalog[1];
        PaperCatalog.load(new Ident32(id), paperCatalog -> result[0] = paperCatalog);
        TestBackend.waitFor(() -> result[0] != null);
        return result[0];
    }
}
