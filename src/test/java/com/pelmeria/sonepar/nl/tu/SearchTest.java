/*
 * Tests a phone's search screens starting from app launch, by finding views and typing into the
 * toolbar's SearchView. find and showsText walk the view tree depth first, and the private search
 * waits until the list holds the expected number of article rows. The tests cover the quick add
 * opened from the world tab's tile, the search tab's ranked results, and the search choice list
 * with its three entries. SearchRulesTest reuses find.
 */
package com.pelmeria.sonepar.nl.tu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.component.catalog.articledetail.ArticleDetailViewController;
import com.pelmeria.android.component.search.SearchChoiceViewController;
import com.pelmeria.android.component.search.attribute.AttributeSearchViewController;
import com.pelmeria.android.component.scanner.ScannerViewController;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.events.OpenTextSearchEvent;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.sonepar.nl.component.SoneparNLPhoneRootViewController;
import com.pelmeria.sonepar.nl.component.search.SoneparNLQuickAddViewController;
import com.pelmeria.wholesale.component.search.WHSearchChoiceViewController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screens of a phone, from the app's start: quick add, the search tab and the search
 * choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class SearchTest {

    @Rule
    public final TestBackend _backend = new TestBackend();

    private RootActivity _activity;
    private SoneparNLPhoneRootViewController _root;

    /**
     * Each test calls this first. It also sets _root, which the tests use to reach tabs and
     * navigation controllers.
     */
    private void start() {
        _activity = _backend.startApp();
        _root = (SoneparNLPhoneRootViewController) _activity.getViewController();
    }

    /**
     * The search field in the action bar, once the menu is built.
     */
    private SearchView searchView() {
        SearchView[] found = new SearchView[1];
        // Waits until the toolbar's menu contains a SearchView, then returns the first one found.
        TestBackend.waitFor(() -> (found[0] = find(_activity.getToolbar(), SearchView.class)) != null);
        return found[0];
    }

    /**
     * Checks the view itself first, then its children in index order, depth first. It returns the
     * first match, or null when the tree has none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches any TextView whose text contains the given text, not only exact matches.
     */
    static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Types the text and waits until the list has that many rows of articles.
     */
    private static void search(SearchView searchView, String text, ListView list, int articles) {
        searchView.setQuery(text, false);
        // Header and footer rows are subtracted, so that a footer such as the omitted-results row
        // does not count as an article.
        TestBackend.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == articles);
    }

    @Test
    public void quickAddFromTheWorldTileShowsTheArticlesOfATypedNumber() {
        start();
        NavigationController nav = _root.getNavController("world");
        ViewGroup sections = (ViewGroup) ((ViewGroup) nav.getCurrentViewController().getView()).getChildAt(0);
        // Waits until the second section has both of its entries. The tap on the entry at index 1
        // depends on that.
        TestBackend.waitFor(() -> sections.getChildCount() > 1 && ((ViewGroup) sections.getChildAt(1)).getChildCount() == 2);
        // The world's fast access: search, quick add.
        ((ViewGroup) sections.getChildAt(1)).getChildAt(1).performClick();
        assertTrue(nav.getCurrentViewController() instanceof SoneparNLQuickAddViewController);
        View view = nav.getCurrentViewController().getView();
        ListView list = find(view, ListView.class);
        TextView status = view.findViewById(com.pelmeria.wholesale.R.id.text);
        // Hint and input type were set before the search field existed; it got them when built.
        SearchView searchView = searchView();
        assertEquals("Article number", searchView.getQueryHint().toString());
        assertEquals(InputType.TYPE_CLASS_PHONE, searchView.getInputType());

        search(searchView, "4007007", list, 1);
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(0, list.getFooterViewsCount());
        // The list is measured and laid out at 400 by 2000 px before its first row is built.
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        assertTrue(showsText(list.getAdapter().getView(0, null, list), "Installatiekabel VD 3x2,5"));

        list.performItemClick(null, 0, 0);
        assertTrue(nav.getCurrentViewController() instanceof ArticleDetailViewController);
        nav.back();

        // A number with no matches shows the "No articles found." status instead of rows.
        search(searchView, "9999999", list, 0);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("No articles found.", status.getText().toString());

        // "4007" matches 9 articles: 5 are shown and a footer reports the 4 omitted, the same
        // split SearchRulesTest checks on the engine itself.
        search(searchView, "4007", list, 5);
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(1, list.getFooterViewsCount());
        // The footer text is accepted either when it is found among the list's child views or as
        // the row at position 5, right after the five articles.
        assertTrue(showsText(list, "4 additional results") || "4 additional results".equals(
                ((TextView) list.getAdapter().getView(5, null, list)).getText().toString()));

        // An empty query clears the rows, the status and the footer.
        search(searchView, "", list, 0);
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void searchTabShowsTheFoundArticlesBestRankFirst() {
        start();
        _root.setCurrentTab("search");
        NavigationController nav = _root.getNavController("search");
        assertTrue(nav.getCurrentViewController() instanceof AttributeSearchViewController);
        ListView list = find(nav.getCurrentViewController().getView(), ListView.class);

        // "ib": the start of IB16-W's supplier number (rank 70), inside WS-IB-W (rank 50).
        search(searchView(), "ib", list, 2);
        // The article with the higher rank comes first, which matches the descending order of the
        // app's sort strategy.
        assertEquals("4007021", ((Article) list.getItemAtPosition(0)).getNumber());
        assertEquals("4007028", ((Article) list.getItemAtPosition(1)).getNumber());
        assertNotNull(list.getAdapter().getView(0, null, list));

        list.performItemClick(null, 1, 1);
        assertTrue(nav.getCurrentViewController() instanceof ArticleDetailViewController);
    }

    @Test
    public void searchChoiceOffersItsKindsAndOpensTheChosenOne() {
        // The camera feature is declared before start, and the choice list is then expected to
        // include a scanner entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        start();
        List<Event> events = new ArrayList<>();
        _root.setEventHandler(events::add);
        NavigationController nav = _root.getNavController("world");
        // The intent names the base class, but the factory provides the wholesale subclass.
        nav.addViewController(new Intent(_activity, SearchChoiceViewController.class));
        assertTrue(nav.getCurrentViewController() instanceof WHSearchChoiceViewController);
        assertEquals("Search", _activity.getTitle().toString());
        ListView list = (ListView) nav.getCurrentViewController().getView();
        // Three entries in this order: text search, quick add, scanning.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(showsText(list.getAdapter().getView(0, null, list), "Search by text"));
        assertTrue(showsText(list.getAdapter().getView(1, null, list), "Quick add"));
        assertTrue(showsText(list.getAdapter().getView(2, null, list), "Scan a barcode"));

        list.performItemClick(null, 0, 0);
        // Choosing text search only emits one OpenTextSearchEvent to the root's handler.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof OpenTextSearchEvent);
        // The tab's default handler opens the scanner.
        list.performItemClick(null, 2, 2);
        assertTrue(nav.getCurrentViewController() instanceof ScannerViewController);
        // Going back returns to the choice list, so the same list can be clicked again.
        nav.back();

        list.performItemClick(null, 1, 1);
        assertTrue(nav.getCurrentViewController() instanceof SoneparNLQuickAddViewController);
    }
}
