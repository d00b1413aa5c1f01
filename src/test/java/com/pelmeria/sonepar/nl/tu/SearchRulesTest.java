/*
 * Checks the rules the searches depend on, without going through the scanner. The first test
 * covers the wholesale quick add: its seven-digit search length, cutting longer input, the prompt
 * shown after a deletion, and how a failed result is handled. It counts tracked searches through
 * the log. The second test checks TextSearch directly: a blank query gives null, only the last of
 * several overlapping searches is delivered, hit and omitted counts, the adapter's row count, and
 * scoping. The third test compares the library's ascending rank order with the app's own sort
 * strategy.
 */
package com.pelmeria.sonepar.nl.tu;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.PhoneRootViewController;
import com.pelmeria.android.component.search.CatalogSearchResultsAdapter;
import com.pelmeria.android.component.search.SearchResult;
import com.pelmeria.android.component.search.attribute.model.sort.ArticleAttributeSearchSortStrategy;
import com.pelmeria.android.component.search.attribute.model.sort.AttributeSearchSortRankStrategy;
import com.pelmeria.android.component.search.attribute.text.TextSearch;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.sonepar.nl.component.search.SoneparNLAttributeSearchSortRankStrategy;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.component.search.WHQuickAddViewController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the searches rest on: the wholesale quick add's length, cut and repeat rules, empty,
 * null and stopped searches, the rank order and the omitted count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class SearchRulesTest {

    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * Tracked searches are counted as log lines under the tag Tracker whose message starts with
     * search. This lets a test prove that no further search was tracked.
     */
    private static long searchesTracked() {
        return ShadowLog.getLogsForTag("Tracker").stream().filter(log -> log.msg.startsWith("search")).count();
    }

    /**
     * Keeps the hits' order, so the resulting list can be compared to check sort results.
     */
    private static List<Integer> articleIds(SearchResult result) {
        List<Integer> ids = new ArrayList<>();
        for (SearchResult.Hit hit : result.getHits()) {
            ids.add(hit.getArticleId().getId32());
        }
        return ids;
    }

    /**
     * The one-element array lets the listener lambda store the result. The method waits until a
     * non-null result has arrived, so it is only useful for queries that produce a result.
     */
    private static SearchResult search(TextSearch engine, String text) {
        SearchResult[] result = new SearchResult[1];
        engine.searchMatch(text, r -> result[0] = r);
        TestBackend.waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void wholesaleQuickAddSearchesAtTheNumberLengthOnlyCutsLongerTextAndAsksAgainAfterADeletion() {
        RootActivity activity = _backend.startApp();
        NavigationController nav = ((PhoneRootViewController) activity.getViewController()).getNavController("world");
        // The controller is built through the component factory and given an empty Intent before
        // it is shown full screen.
        WHQuickAddViewController quickAdd = Factory.instance.create(WHQuickAddViewController.class, activity);
        quickAdd.setIntent(new Intent());
        nav.showFullscreen(quickAdd);
        ListView list = quickAdd.getView().findViewById(com.pelmeria.wholesale.R.id.list);
        TextView status = quickAdd.getView().findViewById(com.pelmeria.wholesale.R.id.text);
        SearchView[] searchView = new SearchView[1];
        // The search field only exists once the toolbar menu is built, so the assignment is
        // repeated inside waitFor until the field is found.
        TestBackend.waitFor(() -> (searchView[0] = SearchTest.find(activity.getToolbar(), SearchView.class)) != null);
        // Seven is the number length the following steps depend on. Six digits ("400700") trigger
        // no search, and seven digits ("4007007") trigger exactly one.
        assertEquals(7, App.getInstance().getResources().getInteger(com.pelmeria.wholesale.R.integer.quickAddNumberLength));

        searchView[0].setQuery("400700", false);
        searchView[0].setQuery("4007007", false);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);
        // Two queries were set but only one search was tracked, so the six-digit query never
        // reached the search.
        assertEquals(1, searchesTracked());
        assertEquals(View.GONE, status.getVisibility());

        // Longer text is cut back to the same number, which is not searched again.
        searchView[0].setQuery("40070071", false);
        // "40070071" is cut back to its first seven digits. That is the number already searched,
        // so the tracked count stays at 1.
        assertEquals("4007007", searchView[0].getQuery().toString());
        searchView[0].setQuery("400700", false);
        // Going back to six digits replaces the results with the prompt.
        assertEquals("Please enter an article number.", status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(1, searchesTracked());

        // A failed search (null result) says no articles and is not tracked.
        quickAdd.processSearchResults("4007007", null);
        assertEquals("No articles found.", status.getText().toString());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(1, searchesTracked());
    }

    @Test
    public void textSearchGivesNullForBlankTextDropsStoppedSearchesAndCountsTheOmittedHits() {
        RootActivity activity = _backend.startApp();
        TextSearch engine = new TextSearch(activity);
        // The holder starts out non-null, so the assertNull below proves that the listener was
        // called and was given null for the blank text.
        SearchResult[] result = {new SearchResult()};
        engine.searchMatch("  ", r -> result[0] = r);
        assertNull(result[0]);

        List<SearchResult> delivered = new ArrayList<>();
        engine.searchMatch("4007", delivered::add);
        // The first "4007" search is stopped. The second is followed at once by "4007014", and
        // only that last search is delivered: one result holding article 1002.
        engine.stopSearch();
        engine.searchMatch("4007", delivered::add);
        engine.searchMatch("4007014", delivered::add);
        TestBackend.waitFor(() -> !delivered.isEmpty());
        long end = System.currentTimeMillis() + 300;
        // Waits another 300 ms, so a late delivery from an earlier search would show up as a
        // second entry.
        TestBackend.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, delivered.size());
        assertEquals(List.of(1002), articleIds(delivered.get(0)));
        assertEquals(0, delivered.get(0).getOmittedResultCount());

        SearchResult all = search(engine, "4007");
        assertEquals(9, all.getTotalResultCount());
        assertEquals(5, all.getHits().size());
        // Of the 9 matches, 5 are returned as hits and the remaining 9 - 5 = 4 are reported as
        // omitted.
        assertEquals(4, all.getOmittedResultCount());
        CatalogSearchResultsAdapter adapter = new CatalogSearchResultsAdapter(App.getInstance(), activity,
                activity.getViewController(), 2, null, null);
        adapter.setSearchResult(all);
        // The adapter was built with 2 as its fourth argument and shows 2 rows for the 5 hits.
        // With a null result it shows 0 rows.
        assertEquals(2, adapter.getCount());
        adapter.setSearchResult(null);
        assertEquals(0, adapter.getCount());

        // With this scope, "4007" finds only articles 1001, 1002, 1003 and 1008, instead of the 9
        // matches found without scope.
        engine.setScope(new Ident32[]{new Ident32(10)}, new Ident32[]{new Ident32(1008)});
        assertEquals(List.of(1001, 1002, 1003, 1008), articleIds(search(engine, "4007")));
    }

    @Test
    public void attributeSearchOrdersByRankAscendingUnlessTheAppSaysDescending() {
        RootActivity activity = _backend.startApp();
        TextSearch engine = new TextSearch(activity);
        // "ib": the start of IB16-W's supplier number (1003, rank 70), inside WS-IB-W (1004, rank 50).
        SearchResult result = search(engine, "ib");

        new AttributeSearchSortRankStrategy().sort(result);
        // The library strategy sorts by rank ascending, so 1004 (rank 50) comes before 1003 (rank
        // 70).
        assertEquals(List.of(1004, 1003), articleIds(result));
        // The factory returns the NL subclass, and that subclass sorts the same result the other
        // way round, by rank descending.
        ArticleAttributeSearchSortStrategy app = Factory.instance.create(ArticleAttributeSearchSortStrategy.class);
        assertTrue(app instanceof SoneparNLAttributeSearchSortRankStrategy);
        app.sort(result);
        assertEquals(List.of(1003, 1004), articleIds(result));
    }
}
