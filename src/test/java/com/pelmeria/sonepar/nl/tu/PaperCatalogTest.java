/*
 * Starts the app on a phone through TestBackend and sends paper catalog events to the root view
 * controller, reading results from its "world" navigation controller. The first region covers the
 * assortment and catalog screen with its two tabs, the tab bar that follows the user's role,
 * opening a catalog at its contents or a page, the selection screen, and the catalog state WHApp
 * keeps. start must run first, because top and snap read the fields it sets. The second region
 * builds a WHRootEventHandler directly with a recording navigation controller and a parent
 * handler, so it can check intents and passed-on events without showing screens.
 */
package com.pelmeria.sonepar.nl.tu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.event.events.OpenQuickSearchEvent;
import com.pelmeria.android.event.events.OpenScannerEvent;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.papercatalog.component.PaperCatalogCatalogSelectionViewController;
import com.pelmeria.android.papercatalog.component.PaperCatalogViewController;
import com.pelmeria.android.papercatalog.component.contents.PaperCatalogContentsViewController;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogEvent;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogPageEvent;
import com.pelmeria.android.papercatalog.event.ShowAllCatalogsEvent;
import com.pelmeria.android.papercatalog.event.ShowPaperCatalogSelectionEvent;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;
import com.pelmeria.android.papercatalog.resources.PaperCatalogReference;
import com.pelmeria.android.component.PhoneRootViewController;
import com.pelmeria.pdf.PdfCore;
import com.pelmeria.wholesale.WHApp;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.catalog.DefaultAssortmentAndCatalogViewController;
import com.pelmeria.wholesale.component.search.QuickAddViewController;
import com.pelmeria.wholesale.event.handler.WHRootEventHandler;
import com.pelmeria.wholesale.service.analytics.WHTrackContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.pelmeria.sonepar.nl.tu.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The assortment and catalog screen and the paper catalogs on a phone, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class PaperCatalogTest {

    /**
     * Each test instance gets its own backend rule.
     */
    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * All three are set by start and read by the tests and helpers.
     */
    private RootActivity _activity;
    private PhoneRootViewController _root;
    private NavigationController _nav;

    /**
     * With viewCatalog true, a role holding VIEW_CATALOG is set after startup, which gives the
     * catalog tab.
     */
    private void start(boolean viewCatalog) {
        _activity = _backend.startApp();
        _root = (PhoneRootViewController) _activity.getViewController();
        // The phone root's "world" navigation controller is where the events in these tests push
        // screens.
        _nav = _root.getNavController("world");
        if (viewCatalog) {
            Role role = new Role("catalog");
            role.addPermission(Permission.VIEW_CATALOG);
            App.getInstance().getSignedInUser().setRole(role);
        }
    }

    private ViewController top() {
        return _nav.getCurrentViewController();
    }

    /**
     * Reads the ids array a selection intent carries under "paperCatalogIds".
     */
    private static Ident32[] ids(Intent intent) {
        return (Ident32[]) intent.getSerializableExtra("paperCatalogIds");
    }

    private static PaperCatalogInfo info(int id) {
        return PaperCatalogInfo.loadSynchronously(new Ident32(id));
    }

    /** Downloads the catalog as a tap in the grid or the selection does, and waits for it. */
    private static PaperCatalog download(int id) {
        // A one-element array receives the catalog from the load callback, and the wait ends once
        // it is non-null.
        PaperCatalog[] result = new PaperCatalog[1];
        PaperCatalog.load(new Ident32(id), paperCatalog -> result[0] = paperCatalog);
        waitFor(() -> result[0] != null);
        return result[0];
    }

    private static String pageLabel(ViewController pageViewController) {
        // The second child of a page view is the label, such as "Page 5 of 96".
        return ((TextView) ((ViewGroup) pageViewController.getView()).getChildAt(1)).getText().toString();
    }

    private void snap(String name) throws IOException {
        // Advances the main looper five times by 100 ms, 500 ms of simulated time in all, so
        // posted work finishes before drawing. Unlike save in the checkout test, it does not
        // measure or lay out again.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        View decor = _activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screen-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // region Jobs

    @Test
    public void showAllCatalogsShowsTheDepartmentsAndThePaperCatalogsInTwoSegments() throws IOException {
        start(true);

        // A true result means the root handled the event and pushed the screen.
        assertTrue(_root.handleEvent(new ShowAllCatalogsEvent()));

        DefaultAssortmentAndCatalogViewController screen = (DefaultAssortmentAndCatalogViewController) top();
        assertEquals(screen.getContext().getString(R.string.master_title), screen.getTitle());
        // The first child of the screen is the tab bar and the second is the content area, whose
        // first child is the current list.
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) screen.getView()).getChildAt(0);
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.getView()).getChildAt(1);
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        assertEquals(2, tabBar.getChildCount());
        assertEquals("Assortment", ((TextView) tabBar.getChildAt(0)).getText().toString());
        assertEquals("Catalogs", ((TextView) tabBar.getChildAt(1)).getText().toString());
        // The assortment loads asynchronously, so the test waits until its three items are in.
        waitFor(() -> ((AdapterView<?>) content.getChildAt(0)).getAdapter().getCount() == 3);
        snap("assortment-and-catalogs");

        // Clicking the second tab replaces the content's list with the two paper catalogs.
        tabBar.getChildAt(1).performClick();
        AdapterView<?> catalogs = (AdapterView<?>) content.getChildAt(0);
        assertEquals(2, catalogs.getAdapter().getCount());
        assertEquals("Installatietechniek 2026", ((PaperCatalogInfo) catalogs.getAdapter().getItem(0)).getName());
        snap("paper-catalogs");

        // Switching back shows the three assortment items again.
        tabBar.getChildAt(0).performClick();
        assertEquals(3, ((AdapterView<?>) content.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void withoutTheCatalogPermissionOnlyTheAssortmentShowsUntilTheRoleGivesIt() {
        start(false);
        _root.handleEvent(new ShowAllCatalogsEvent());
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) top().getView()).getChildAt(0);

        // Without the permission the tab bar holds only the assortment tab and is hidden.
        assertEquals(1, tabBar.getChildCount());
        assertEquals(View.GONE, tabBar.getVisibility());

        Role role = new Role("catalog");
        role.addPermission(Permission.VIEW_CATALOG);
        App.getInstance().getSignedInUser().setRole(role);
        // Setting the role on the open screen adds the catalog tab and shows the bar without
        // reopening the screen.
        assertEquals(2, tabBar.getChildCount());
        assertEquals(View.VISIBLE, tabBar.getVisibility());

        // A closed screen no longer follows the role.
        top().onDestroy();
        // After onDestroy, a role without the permission leaves both tabs in place.
        App.getInstance().getSignedInUser().setRole(new Role("none"));
        assertEquals(2, tabBar.getChildCount());
    }

    @Test
    public void aPaperCatalogOpensAtItsContentsAndAPageShowsThatPage() throws IOException {
        start(true);
        _root.handleEvent(new ShowAllCatalogsEvent());
        ViewGroup screen = (ViewGroup) top().getView();
        ((ViewGroup) screen.getChildAt(0)).getChildAt(1).performClick();
        // After the catalog tab was clicked, the content's first child is the paper catalog list.
        AdapterView<?> catalogs = (AdapterView<?>) ((ViewGroup) screen.getChildAt(1)).getChildAt(0);

        // Tapping the first catalog downloads it, so the contents screen appears only after a
        // wait.
        catalogs.performItemClick(null, 0, 0);
        waitFor(() -> top() instanceof PaperCatalogContentsViewController);

        assertEquals("Installatietechniek 2026", top().getTitle());
        AdapterView<?> pages = (AdapterView<?>) top().getView();
        assertEquals(96, pages.getAdapter().getCount());
        snap("paper-catalog-contents");

        // Position 4 opens the page labelled 5, because the label counts from one.
        pages.performItemClick(null, 4, 4);
        assertTrue(top() instanceof PaperCatalogViewController);
        assertEquals("Page 5 of 96", pageLabel(top()));
        snap("paper-catalog-page");
    }

    @Test
    public void anUnknownCatalogShowsTheSelectionWithThatIdWhoseTapDownloadsAndOpensIt() {
        start(true);

        // The event carries info but no downloaded catalog, so the selection opens with just that
        // id and no page indexes.
        _root.handleEvent(new OpenPaperCatalogEvent(new Ident32(2), info(2), null));

        PaperCatalogCatalogSelectionViewController selection = (PaperCatalogCatalogSelectionViewController) top();
        assertArrayEquals(new Ident32[]{new Ident32(2)}, ids(selection.getIntent()));
        assertNull(selection.getIntent().getIntArrayExtra("pageIndexes"));
        AdapterView<?> list = (AdapterView<?>) selection.getView();
        assertEquals(1, list.getAdapter().getCount());

        // Tapping the single entry downloads the catalog and then opens its contents.
        list.performItemClick(null, 0, 0);
        waitFor(() -> top() instanceof PaperCatalogContentsViewController);
        assertEquals("Verlichting 2026", top().getTitle());
        assertEquals(12, ((AdapterView<?>) top().getView()).getAdapter().getCount());
    }

    @Test
    public void severalReferencesShowTheSelectionWithTheirPagesAndTheArticleName() throws IOException {
        start(true);
        // Three references with page indexes 12, 5 and 3. The assert on its entry shows catalog 7
        // is one the shop does not offer.
        PaperCatalogReference[] references = {reference(1, 12), reference(2, 5), reference(7, 3)};

        _root.handleEvent(new ShowPaperCatalogSelectionEvent(references, "LED-paneel 60x60 cm"));

        ViewController selection = top();
        assertEquals("LED-paneel 60x60 cm", selection.getTitle());
        assertArrayEquals(new Ident32[]{new Ident32(1), new Ident32(2), new Ident32(7)}, ids(selection.getIntent()));
        assertArrayEquals(new int[]{12, 5, 3}, selection.getIntent().getIntArrayExtra("pageIndexes"));
        ListView list = (ListView) selection.getView();
        assertTrue(list.getAdapter().isEnabled(1));
        assertFalse("a catalog the shop does not offer", list.getAdapter().isEnabled(2));
        snap("paper-catalog-selection");

        // Tapping the second entry opens catalog 2 at page index 5, which the one-based label
        // shows as "Page 6 of 12".
        list.performItemClick(null, 1, 1);
        waitFor(() -> top() instanceof PaperCatalogViewController);
        assertEquals("Verlichting 2026", top().getTitle());
        assertEquals("Page 6 of 12", pageLabel(top()));
    }

    @Test
    public void fromAnArticleTheCatalogOpensAtTheReferencedPage() {
        start(true);
        Article article = Article.loadSynchronously(new Ident32(1001));
        PaperCatalogReference reference = article.getPaperCatalogReferences()[0];
        // Downloads catalog 1 first, so the reference points to a catalog that exists on the
        // device.
        download(1);

        // What the article's "show in catalog" item sends for one reference to a catalog on the device.
        assertTrue(PaperCatalog.exists(reference.getPaperCatalogId()));
        _root.handleEvent(new OpenPaperCatalogPageEvent(PaperCatalogInfo.loadSynchronously(reference.getPaperCatalogId()),
                PaperCatalog.loadSynchronously(reference.getPaperCatalogId()), reference.getPageIndex()));

        assertTrue(top() instanceof PaperCatalogViewController);
        assertEquals("Installatietechniek 2026", top().getTitle());
        // The label counts from one, so the article's reference holds page index 12 in the 96-page
        // catalog.
        assertEquals("Page 13 of 96", pageLabel(top()));
    }

    @Test
    public void theAppKeepsTheOpenCatalogAndReplacesIdCoreAndBookTogether() {
        start(true);
        // The cast reaches the catalog state that WHApp keeps: the current id, the book and the
        // PdfCore.
        WHApp app = (WHApp) App.getInstance();
        _root.handleEvent(new OpenPaperCatalogEvent(new Ident32(1), info(1), download(1)));
        // Kept to check below that opening another catalog swaps in a new core object.
        PdfCore first = app.getPdfCore();
        assertEquals(1, app.getCurrentPdfCatalogId());
        assertEquals(96, app.getBook().getPageCount());
        assertEquals(96, first.getPageCount());

        _root.handleEvent(new OpenPaperCatalogEvent(new Ident32(2), info(2), download(2)));

        assertEquals(2, app.getCurrentPdfCatalogId());
        assertEquals("Verlichting 2026", app.getBook().getName());
        assertEquals(12, app.getBook().getPageCount());
        // The id, book and core all change to catalog 2 together, and the old core is not reused.
        assertNotSame(first, app.getPdfCore());
        assertEquals(12, app.getPdfCore().getPageCount());
    }

    // endregion

    // region The root event handler's branches

    /** A navigation controller that only records what it is asked to show. */
    private static class RecordingNavigationController extends NavigationController {
        /**
         * Holds each intent in call order, so tests can read the first and second pushed screen by
         * index.
         */
        final List<Intent> intents = new ArrayList<>();

        @Override
        public void addViewController(Intent intent, boolean animated) {
            // Does not call the superclass, so nothing is shown and only the intent is kept.
            intents.add(intent);
        }
    }

    private static PaperCatalogReference reference(int id, int pageIndex) {
        // An anonymous subclass whose instance initializer sets the reference's fields directly.
        return new PaperCatalogReference() {
            {
                _paperCatalogId = new Ident32(id);
                _pageIndex = pageIndex;
            }
        };
    }

    @Test
    public void aMissingInfoOrCatalogOpensNothingButIsHandled() {
        start(true);
        RecordingNavigationController nav = new RecordingNavigationController();
        List<Object> passedOn = new ArrayList<>();
        // The third argument receives events the handler passes on to its parent; here it only
        // collects them.
        WHRootEventHandler handler = new WHRootEventHandler(_activity, nav, passedOn::add);
        PaperCatalog catalog = download(1);

        // Each event lacks either the info or the catalog. All four must still count as handled,
        // while pushing nothing, passing nothing on and leaving the current catalog id at 0.
        assertTrue(handler.handleEvent(new OpenPaperCatalogEvent(new Ident32(1), null, catalog)));
        assertTrue(handler.handleEvent(new OpenPaperCatalogEvent(new Ident32(1), info(1), null)));
        assertTrue(handler.handleEvent(new OpenPaperCatalogPageEvent(null, catalog, 3)));
        assertTrue(handler.handleEvent(new OpenPaperCatalogPageEvent(info(1), null, 3)));

        assertTrue(nav.intents.isEmpty());
        assertTrue(passedOn.isEmpty());
        assertEquals(0, App.getInstance().getCurrentPdfCatalogId());
    }

    @Test
    public void emptyReferencesGiveAnEmptySelectionAndOtherEventsGoToTheParent() {
        start(true);
        RecordingNavigationController nav = new RecordingNavigationController();
        List<Object> passedOn = new ArrayList<>();
        // This parent collects each event and returns false, so an event the root does not take
        // makes handleEvent return false.
        WHRootEventHandler handler = new WHRootEventHandler(_activity, nav, event -> {
            passedOn.add(event);
            return false;
        });

        // An empty reference array still pushes a selection intent, with empty id and page-index
        // arrays and an availability strategy extra.
        assertTrue(handler.handleEvent(new ShowPaperCatalogSelectionEvent(new PaperCatalogReference[0], null)));
        Intent selection = nav.intents.get(0);
        assertEquals(PaperCatalogCatalogSelectionViewController.class.getName(), selection.getComponent().getClassName());
        assertEquals(0, ids(selection).length);
        assertEquals(0, selection.getIntArrayExtra("pageIndexes").length);
        assertTrue(selection.getSerializableExtra("availabilityStrategy") != null);

        OpenQuickSearchEvent quickSearch = new OpenQuickSearchEvent();
        quickSearch.setTrackContext(WHTrackContext.QuickSearch);
        // Quick search opens QuickAddViewController with the VIEW category and passes the event's
        // track context through unchanged.
        assertTrue(handler.handleEvent(quickSearch));
        Intent quickAdd = nav.intents.get(1);
        assertEquals(QuickAddViewController.class.getName(), quickAdd.getComponent().getClassName());
        assertTrue(quickAdd.hasCategory("com.pelmeria.intent.category.VIEW"));
        assertSame(WHTrackContext.QuickSearch, quickAdd.getSerializableExtra("trackContext"));

        OpenScannerEvent other = new OpenScannerEvent();
        // The root does not take the scanner event, so it goes to the parent once and comes back
        // unhandled.
        assertFalse(handler.handleEvent(other));
        assertEquals(1, passedOn.size());
        assertSame(other, passedOn.get(0));
    }

    // endregion
}
