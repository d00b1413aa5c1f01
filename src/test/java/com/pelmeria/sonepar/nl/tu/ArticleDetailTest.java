/*
 * Robolectric tests for the article detail screen on a phone-sized display, run against the
 * TestBackend rule's app and server. Each test calls start() to launch the app, then opens an
 * article by sending an OpenArticleEvent to the catalog tab's navigation controller. Assertions
 * read the screen through strings(), which flattens the visible text of a view tree into one list.
 * The export action dialog is reached through the options menu, and its rows are read by items()
 * and tapped by tap(). Tracked actions are counted from the log lines under the "Tracker" tag, and
 * role() replaces the signed-in user's permissions before the dialog is built.
 */
package com.pelmeria.sonepar.nl.tu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.component.PhoneRootViewController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.catalog.articledetail.ArticleDetailViewController;
import com.pelmeria.android.component.catalog.articledetail.availability.detail.AvailabilityViewController;
import com.pelmeria.android.component.catalog.articledetail.item.article.ArticleDetailItem;
import com.pelmeria.android.component.catalog.event.OpenArticleEvent;
import com.pelmeria.android.component.catalog.export.ArticleExportDialog;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.stock.StockLoaderContext;
import com.pelmeria.android.model.shop.stock.StockLoaderFactory;
import com.pelmeria.android.util.stock.DefaultStockHelper;
import com.pelmeria.android.util.stock.StockHelper;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.articledetail.ArticleDetail;
import com.pelmeria.android.model.shop.price.GrossNetPrice;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.android.papercatalog.component.PaperCatalogCatalogSelectionViewController;
import com.pelmeria.android.papercatalog.component.PaperCatalogViewController;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.component.catalog.articledetail.item.article.DefaultTabletArticleDetailItem;
import com.pelmeria.wholesale.component.catalog.articledetail.price.PriceHeaderController;
import com.pelmeria.wholesale.model.shop.price.WHConsignmentPriceLoaderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs at a phone size unless it sets its own qualifiers, as the tablet test does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class ArticleDetailTest {

    /**
     * The rule supplies the app and server that the tests use: startApp(), server() and the static
     * waitFor() polling helper.
     */
    @Rule
    public final TestBackend _backend = new TestBackend();

    private RootActivity _activity;
    private PhoneRootViewController _root;

    /**
     * Must run before open(), catalog() or the menu helpers, because they read _root and
     * _activity, which stay null until this is called.
     */
    private void start() {
        _activity = _backend.startApp();
        _root = (PhoneRootViewController) _activity.getViewController();
    }

    private NavigationController catalog() {
        return _root.getNavController("catalog");
    }

    /** Opens the article as a tap on its row does. */
    private ArticleDetailViewController open(int articleId) {
        // The catalog tab is made current first, and handleEvent must report the event as handled;
        // afterwards the new top controller is cast, which fails if anything other than a detail
        // was pushed.
        _root.setCurrentTab("catalog");
        assertTrue(catalog().handleEvent(new OpenArticleEvent(Article.loadSynchronously(new Ident32(articleId)))));
        return (ArticleDetailViewController) catalog().getCurrentViewController();
    }

    /**
     * Collects texts depth-first in child order and skips any view that is not VISIBLE together
     * with its whole subtree. Buttons and EditTexts count because they are TextViews. Non-breaking
     * spaces from number formatting become plain spaces, so assertions can be written as "€
     * 129,00".
     */
    private static List<String> strings(View view) {
        List<String> result = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return result;
        }
        if (view instanceof TextView) {
            result.add(((TextView) view).getText().toString().replace('\u00a0', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(strings(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }

    /**
     * Polls until one collected string equals the text exactly; a substring does not satisfy it.
     */
    private static void waitForText(View view, String text) {
        TestBackend.waitFor(() -> strings(view).contains(text));
    }

    /**
     * Builds a fresh role named "test" with exactly the given permissions and replaces the
     * signed-in user's role with it; calling it with no arguments leaves the user with no
     * permissions.
     */
    private static void role(Permission... permissions) {
        Role role = new Role("test");
        for (Permission permission : permissions) {
            role.addPermission(permission);
        }
        App.getInstance().getSignedInUser().setRole(role);
    }

    /**
     * The permissions that turn on every row of the export dialog in these tests.
     */
    private static final Permission[] ALL = {Permission.CREATE_SHOPPINGLIST, Permission.UPDATE_SHOPPINGLIST, Permission.VIEW_CATALOG};

    /** The action dialog's rows: text and whether it can be tapped. */
    private static List<String> items(AlertDialog dialog) {
        List<String> result = new ArrayList<>();
        ListAdapter adapter = dialog.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ListItem item = (ListItem) adapter.getItem(i);
            result.add(strings(item.getView()).get(0) + (adapter.isEnabled(i) ? "" : " (off)"));
        }
        return result;
    }

    /**
     * The menu is cleared so that repeated calls do not add a second set of items. The detail then
     * fills it, and the item with id 202 must be titled "Export" and must be consumed on
     * selection; the dialog it opens is the latest one shown.
     */
    private AlertDialog exportFromMenu(ArticleDetailViewController detail) {
        Menu menu = _activity.getToolbar().getMenu();
        menu.clear();
        detail.onPrepareOptionsMenu(menu);
        MenuItem export = menu.findItem(202);
        assertEquals("Export", export.getTitle().toString());
        assertTrue(detail.onOptionsItemSelected(export));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The text must match a row exactly as items() reports it, including any " (off)" suffix, and
     * its index is passed as both the position and the id.
     */
    private static void tap(AlertDialog dialog, String text) {
        List<String> items = items(dialog);
        int position = items.indexOf(text);
        dialog.getListView().performItemClick(null, position, position);
    }

    /**
     * Prefix match on the log message, so "OpenInCatalog on 1001" counts entries that begin with
     * "action OpenInCatalog on 1001".
     */
    private static long tracked(String action) {
        return ShadowLog.getLogsForTag("Tracker").stream().filter(log -> log.msg.startsWith("action " + action)).count();
    }

    // region Jobs

    @Test
    public void theDetailShowsTheNlPriceBlockAndTheStockOfTheBranchAndTheCentralWarehouse() {
        start();
        View view = open(1001).getView();
        // The price block loads asynchronously, so both prices are awaited before the snapshot
        // below is taken.
        waitForText(view, "€ 129,00 / rol 100 m");
        waitForText(view, "€ 90,30 / rol 100 m");
        List<String> texts = strings(view);
        // The article's name is the first visible text of the detail.
        assertEquals("Installatiekabel VD 3x2,5 mm² grijs", texts.get(0));
        assertTrue(texts.containsAll(List.of("Net", "Gross", "From 1", "€ 90,30 / rol 100 m")));
        // The live stock (LIVESTOCK): the central warehouse's delivery, the branch Utrecht's pick-up.
        waitForText(view, "Pick up at your branch");
        assertTrue(texts(view, "Centraal magazijn", "100"));
        assertTrue(texts(view, "Pick up at your branch", "20"));
        // A scale price shows its lines.
        View scale = open(1005).getView();
        waitForText(scale, "From 20");
    }

    /**
     * True when the stock string directly follows the first occurrence of the name, e.g. at
     * indices 4 and 5. If the name is absent, indexOf gives -1 + 1 = 0, so the stock is compared
     * against the first string instead.
     */
    private static boolean texts(View view, String name, String stock) {
        List<String> texts = strings(view);
        return texts.indexOf(stock) == texts.indexOf(name) + 1;
    }

    @Test
    public void theExportMenuOpensTheActionDialogWhoseItemsDoTheirActionsAndAreTracked() {
        start();
        role(ALL);
        ArticleDetailViewController detail = open(1001);
        // The detail is awaited because the dialog's share row depends on it: with a null detail
        // it is off, as the rules test shows.
        TestBackend.waitFor(() -> ArticleDetail.load(new Ident32(1001)).getModel() != null);
        AlertDialog dialog = exportFromMenu(detail);
        // With all three permissions and a loaded detail, the four rows are present and none is
        // off.
        assertEquals(List.of("Add to new list", "Add to existing list", "Share by e-mail", "Show in paper catalog"), items(dialog));

        // 201: a new list with one quantity step of the article.
        tap(dialog, "Add to new list");
        // The name prompt is now the latest dialog, and its content view is the text field.
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(name).getView()).setText("Kabels");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's queued work lets the new list be saved before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShoppingList created = list("Kabels");
        assertEquals(100, created.getPositions().get(0).getQuantity());

        // 202: the lists that can be changed; the article goes into the picked one.
        tap(exportFromMenu(detail), "Add to existing list");
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two lists can be changed, in no fixed order, so the row index is chosen by name.
        assertEquals(2, pick.getListView().getAdapter().getCount());
        int bathroom = pick.getListView().getAdapter().getItem(0).equals("Bathroom renovation") ? 0 : 1;
        pick.getListView().performItemClick(null, bathroom, bathroom);
        // After the article is added, the picked list holds three positions.
        assertEquals(3, list("Bathroom renovation").getPositions().size());

        // 203: a mail of the composed recommendation.
        tap(exportFromMenu(detail), "Share by e-mail");
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Article recommendation: Installatiekabel VD 3x2,5 mm² grijs", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Article number: 4007007\n\nInstallatiekabel VD voor vaste aanleg"));

        // 205: one reference to a catalog on the device opens its page.
        PaperCatalog[] downloaded = new PaperCatalog[1];
        PaperCatalog.load(new Ident32(1), catalog -> downloaded[0] = catalog);
        TestBackend.waitFor(() -> downloaded[0] != null);
        tap(exportFromMenu(detail), "Show in paper catalog");
        assertTrue(catalog().getCurrentViewController() instanceof PaperCatalogViewController);

        // Each of the four actions taken above was tracked exactly once.
        assertEquals(1, tracked("ExportToNewList"));
        assertEquals(1, tracked("ExportToExistingList"));
        assertEquals(1, tracked("Share"));
        assertEquals(1, tracked("OpenInCatalog on 1001"));
    }

    private static ShoppingList list(String name) {
        for (ShoppingList list : App.getInstance().getSignedInUser().getShoppingListManager().getLists()) {
            if (list.getName().equals(name)) {
                return list;
            }
        }
        throw new AssertionError("No list " + name);
    }

    @Test
    public void fromThePaperCatalogTheDialogShowsTheArticleInTheAssortment() {
        start();
        role(ALL);
        // The detail is pushed on the world tab, with the extra marking that it was reached from a
        // paper catalog; the dialog then offers "Show in assortment".
        _root.setCurrentTab("world");
        Intent intent = new Intent(_activity, ArticleDetailViewController.class);
        intent.putExtra(ArticleDetailViewController.EXTRA_ARTICLE_ID, new Ident32(1006));
        intent.putExtra("fromPaperCatalog", true);
        _root.getNavController("world").addViewController(intent);
        ArticleDetailViewController detail = (ArticleDetailViewController) _root.getNavController("world").getCurrentViewController();

        tap(exportFromMenu(detail), "Show in assortment");

        // The tap switches to the catalog tab and pushes a detail of the same article there.
        assertEquals("catalog", _root.getCurrentTabId());
        assertTrue(catalog().getCurrentViewController() instanceof ArticleDetailViewController);
        assertEquals("LED-paneel 60x60 cm 36 W 4000 K", catalog().getCurrentViewController().getTitle());
        assertEquals(1, tracked("OpenInAssortment on 1006"));
    }

    @Test
    public void showInPaperCatalogOffersAChoiceForSeveralReferencesAndSaysWhenThereIsNone() {
        start();
        role(ALL);
        // Two references (the article stored so on the device).
        JsonObject article = App.getInstance().getCoreService().getStore(ResourceId.ARTICLE).get("1006");
        article.add("paperCatalogReferences", com.google.gson.JsonParser.parseString(
                "[{\"paperCatalogId\": 2, \"pageIndex\": 5}, {\"paperCatalogId\": 1, \"pageIndex\": 40}]"));
        App.getInstance().getCoreService().getStore(ResourceId.ARTICLE).change("1006", article);
        App.getInstance().getResourceModelManager().refresh(ResourceId.ARTICLE);
        tap(exportFromMenu(open(1006)), "Show in paper catalog");
        // With more than one reference, a catalog choice screen is pushed instead of a page.
        assertTrue(catalog().getCurrentViewController() instanceof PaperCatalogCatalogSelectionViewController);

        // No reference: the item is off; were it chosen, it says that the article is in no catalog.
        ArticleExportDialog export = Factory.instance.create(ArticleExportDialog.class, _activity);
        export.setEventHandler(catalog());
        export.setArticle(Article.loadSynchronously(new Ident32(1005)));
        export.show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Show in paper catalog (off)", items(dialog).get(3));
        ((DialogInterface.OnClickListener) export).onClick(dialog, 3);
        AlertDialog notFound = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This article is not in any paper catalog.", shadowOf(notFound).getMessage().toString());
    }

    @Test
    public void theAvailabilityRowsFollowTheUsersBranchAndTheStoreList() {
        start();
        View view = open(1001).getView();
        // The branch row's stock before the change.
        waitForText(view, "20");
        // The user's branch becomes Amsterdam.
        JsonObject account = new JsonObject();
        account.addProperty("id", 0);
        account.addProperty("selectedStoreId", 2);
        App.getInstance().getCoreService().getStore(ResourceId.USER).change("0", account);
        App.getInstance().getResourceModelManager().refresh(ResourceId.USER);
        TestBackend.waitFor(() -> texts(view, "Pick up at your branch", "60"));
        assertEquals(new Ident32(2), App.getInstance().getSignedInUser().getSelectedStoreId());
        // The branch becomes unknown: its row changes as a reopened detail shows it.
        App.getInstance().getCoreService().getStore(ResourceId.STORE).change("2", null);
        App.getInstance().getResourceModelManager().refresh(ResourceId.STORE);
        TestBackend.waitFor(() -> !strings(view).contains("Pick up at your branch"));
        View reopened = open(1001).getView();
        TestBackend.waitFor(() -> strings(view).equals(strings(reopened)));
    }

    @Test
    public void aTapOnTheAvailabilityCellShowsTheArticlesStockInTheTabUnlessItsStockIsUnknown() {
        start();
        // No stock for 1004 on the server: its cell does nothing.
        _backend.server().entries(ResourceId.STOCK).remove("1004");
        App.getInstance().getCoreService().getStore(ResourceId.STOCK).change("1004", null);
        View unknown = open(1004).getView();
        waitForText(unknown, "–");
        availabilityCell(unknown).performClick();
        assertTrue(catalog().getCurrentViewController() instanceof ArticleDetailViewController);

        ArticleDetailViewController detail = open(1001);
        View view = detail.getView();
        waitForText(view, "Pick up at your branch");
        assertTrue(availabilityCell(view).isEnabled());
        availabilityCell(view).performClick();
        ViewController availability = catalog().getCurrentViewController();
        assertTrue(availability instanceof AvailabilityViewController);
        waitForText(availability.getView(), "Warehouse 3: 40");
        // The exact list of strings, so nothing else is visible on that screen.
        assertEquals(List.of("In stock: 120", "Warehouse 1: 20", "Warehouse 2: 60", "Warehouse 3: 40"), strings(availability.getView()));

        // Its helper reports an unknown stock: the cell can no longer be tapped.
        DefaultStockHelper stock = (DefaultStockHelper) Factory.instance.create(StockHelper.class, _activity);
        stock.setStockLoader(Factory.instance.create(StockLoaderFactory.class).createStockLoader(new Ident32(1004), StockLoaderContext.ARTICLE_DETAIL));
        TestBackend.waitFor(stock::isReady);
        detail.onAvailabilityChanged(stock);
        assertFalse(availabilityCell(view).isEnabled());
    }

    /**
     * The third child of the detail's first child, so this depends on the detail's layout order.
     */
    private static View availabilityCell(View detail) {
        return ((ViewGroup) ((ViewGroup) detail).getChildAt(0)).getChildAt(2);
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-mdpi")
    public void onATabletTheExportButtonBesideTheArticleButtonOpensTheDialog() {
        // TestBackend.startApp() is not used here. Services are started and a sync with an empty
        // id array is awaited, and the activity is only constructed, with no lifecycle calls, so
        // the tablet qualifiers pick the tablet item.
        App.getInstance().startServices();
        boolean[] synced = new boolean[1];
        App.getInstance().getSyncService().startSync(new int[0], null, success -> synced[0] = true, null);
        TestBackend.waitFor(() -> synced[0]);
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).get();
        assertTrue(Factory.instance.create(ArticleDetailItem.class, activity) instanceof DefaultTabletArticleDetailItem);

        ArticleDetailViewController detail = Factory.instance.create(ArticleDetailViewController.class, activity);
        Intent intent = new Intent(activity, ArticleDetailViewController.class);
        intent.putExtra(ArticleDetailViewController.EXTRA_ARTICLE_ID, new Ident32(1001));
        detail.setIntent(intent);
        // The intent must be set before onCreate, which reads the article id from it.
        detail.onCreate();
        ViewGroup item = (ViewGroup) ((ViewGroup) ((ViewGroup) detail.createView(null)).getChildAt(0)).getChildAt(0);
        // [name and number | column of the export image above the article's button]
        ViewGroup column = (ViewGroup) item.getChildAt(1);
        assertTrue(column.getChildAt(0) instanceof ImageView);
        assertTrue(column.getChildAt(1) instanceof android.widget.ImageButton);
        // On a tablet the detail adds no options menu, so the export is reached through the image
        // instead.
        assertFalse(detail.onPrepareOptionsMenu(null));

        column.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the default role only the share row remains, as in the rules test.
        assertEquals(List.of("Share by e-mail"), items(dialog));
    }

    @Test
    public void theConsignmentPriceLoaderAndThePriceHeaderWorkForACaller() {
        start();
        Price.Observable price = new WHConsignmentPriceLoaderFactory().createPriceLoader(new Ident32(1004)).loadPrice();
        // Until the net price is there, the gross one stands in for it.
        TestBackend.waitFor(() -> ((GrossNetPrice) price.getUnsafeModel()).getNetPriceObservable().getState().isAvailable());
        // Reads the price after the net price has arrived, with non-breaking spaces made plain.
        assertEquals("€ 5,10", price.getModel().getValue().getFormattedValueWithCurrency().replace('\u00a0', ' '));

        ViewGroup container = new android.widget.FrameLayout(_activity);
        // The header puts its views into the given container, so they can be read from it.
        PriceHeaderController header = new PriceHeaderController(_activity, container);
        header.setLeftTitle("Price");
        header.setUnit("st");
        assertEquals(List.of("Price", "st"), strings(container));
    }

    // endregion

    // region Rules

    @Test
    public void theDialogsItemsFollowPermissionsLockNoListsAndNoDetail() {
        start();
        ArticleExportDialog export = Factory.instance.create(ArticleExportDialog.class, _activity);
        Article article = Article.loadSynchronously(new Ident32(1001));
        export.setArticle(article);
        // With no detail set, the share row is off.
        export.setArticleDetail(null);

        // The default role: neither lists nor catalogs; without a detail nothing to share.
        export.show();
        assertEquals(List.of("Share by e-mail (off)"), items((AlertDialog) ShadowDialog.getLatestDialog()));

        // Only the update permission for lists is given: "Add to new list" disappears, and hiding
        // the share option removes its row altogether.
        role(Permission.UPDATE_SHOPPINGLIST, Permission.VIEW_CATALOG);
        export.setArticleDetail(ArticleDetail.load(new Ident32(1001)).getUnsafeModel());
        TestBackend.waitFor(() -> ArticleDetail.load(new Ident32(1001)).getModel() != null);
        export.setHideShareOption(true);
        export.show();
        assertEquals(List.of("Add to existing list", "Show in paper catalog"), items((AlertDialog) ShadowDialog.getLatestDialog()));

        // A locked article: the list items are off, not gone.
        role(ALL);
        JsonObject locked = App.getInstance().getCoreService().getStore(ResourceId.ARTICLE).get("1001");
        // The locked flag is written into the stored article and reloaded; the list rows stay but
        // are off, while the catalog row is unaffected.
        locked.addProperty("locked", true);
        App.getInstance().getCoreService().getStore(ResourceId.ARTICLE).change("1001", locked);
        App.getInstance().getResourceModelManager().refresh(ResourceId.ARTICLE);
        export.show();
        assertEquals(List.of("Add to new list (off)", "Add to existing list (off)", "Show in paper catalog"), items((AlertDialog) ShadowDialog.getLatestDialog()));

        // No list that can be changed: "add to existing list" is off.
        App.getInstance().getCoreService().getStore(ResourceId.SHOPPINGLIST).change("1a2b3c4d00000001", null);
        App.getInstance().getResourceModelManager().refresh(ResourceId.SHOPPINGLIST);
        export.setArticle(Article.loadSynchronously(new Ident32(1004)));
        export.show();
        assertEquals("Add to existing list (off)", items((AlertDialog) ShadowDialog.getLatestDialog()).get(1));
    }

    @Test
    public void thePriceSectionShowsTheBestPriceRowsForWhatTheUserSees() {
        start();
        User user = App.getInstance().getSignedInUser();
        // With these flags the gross row shows and the net row does not; turning on the second
        // flag makes the net row appear in the same open view.
        user.setPriceVisibility(true, false);
        View view = open(1004).getView();
        waitForText(view, "Gross");
        assertFalse(strings(view).contains("Net"));
        user.setPriceVisibility(true, true);
        waitForText(view, "Net");
    }

    @Test
    public void withoutTheServerTheLiveStockFallsBackToTheSyncedStock() {
        start();
        // The server is stopped before the detail opens, so the live stock cannot load; the rows
        // must still show the same numbers as the live stock in the first test.
        _backend.server().stop();
        View view = open(1001).getView();
        waitForText(view, "Centraal magazijn");
        assertTrue(texts(view, "Centraal magazijn", "100"));
        assertTrue(texts(view, "Pick up at your branch", "20"));
    }

    // endregion
}
