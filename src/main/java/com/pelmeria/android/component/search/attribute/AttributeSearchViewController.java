/*
 * assemble creates the SearchStrategy and ArticleAttributeSearchSortStrategy products. onCreate
 * then builds a TextSearch engine, hands it to the strategy, and sets up the results adapter and
 * the action-bar search controller. Each text change in the field calls doSearch, which runs
 * through the strategy. The callback sorts the result, tracks it and passes it to the adapter, and
 * shows or hides the "nothing found" text. onDisappear cancels the running search through the
 * controller.
 */
package com.pelmeria.android.component.search.attribute;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.catalog.CatalogOnItemClickListener;
import com.pelmeria.android.component.search.ActionBarSearchController;
import com.pelmeria.android.component.search.CatalogSearchResultsAdapter;
import com.pelmeria.android.component.search.HideKeyboardOnScrollListener;
import com.pelmeria.android.component.search.SearchResult;
import com.pelmeria.android.component.search.SearchStrategy;
import com.pelmeria.android.component.search.SearchViewController;
import com.pelmeria.android.component.search.attribute.model.sort.ArticleAttributeSearchSortStrategy;
import com.pelmeria.android.component.search.attribute.text.TextSearch;
import com.pelmeria.android.service.analytics.DefaultTrackAction;
import com.pelmeria.android.service.analytics.DefaultTrackCategory;
import com.pelmeria.android.service.analytics.DefaultTrackContext;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.common.IntentUtil;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

/**
 * The search screen: the text in the action bar's search field is searched as it is typed, and
 * the articles found are shown as catalog rows in the order of the
 * {@link ArticleAttributeSearchSortStrategy} product. A tap opens the article. Intent extra
 * (optional): "trackContext".
 */
public class AttributeSearchViewController extends ViewControllerBase implements SearchViewController, ComponentAssembly,
        ActionBarSearchController.ActionBarSearchControllerDelegate {

    /**
     * Row cap passed to the adapter; hits past the 128th are not shown.
     */
    private static final int MAX_RESULTS = 128;

    /**
     * Protected: the department subclass sets the engine's scope after super.onCreate.
     */
    protected TextSearch _searchEngine;
    protected CatalogSearchResultsAdapter _adapter;
    /**
     * The department subclass puts its starting text into the field through this controller.
     */
    protected ActionBarSearchController _actionBarSearchController;
    protected ListView _listView;
    protected TextView _statusText;
    private SearchStrategy _searchStrategy;
    private ArticleAttributeSearchSortStrategy _sortStrategy;
    private TrackContext _trackContext;

    // region Assembly

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // onCreate uses _searchStrategy, so assemble must have run before it.
        _searchStrategy = factory.create(SearchStrategy.class);
        _sortStrategy = factory.create(ArticleAttributeSearchSortStrategy.class);
    }

    // endregion

    // region Lifecycle

    @Override
    public String getTitle() {
        return getString(R.string.search);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = getIntent();
        // With no intent at all, tracking uses DefaultTrackContext.Search.
        _trackContext = intent != null ? IntentUtil.getSerializableExtra(intent, "trackContext", DefaultTrackContext.Search)
                : DefaultTrackContext.Search;
        _searchEngine = new TextSearch(getContext());
        // The strategy needs the engine before its first search. Searches start only from the
        // field, which is built later in onPrepareOptionsMenu.
        _searchStrategy.setSearchEngine(_searchEngine);
        // The adapter and the item click listener get the same _trackContext, so row taps and
        // search events are tracked alike.
        _adapter = new CatalogSearchResultsAdapter(getApp(), getContext(), this, MAX_RESULTS, DefaultTrackCategory.Search, _trackContext);
        _actionBarSearchController = new ActionBarSearchController(getContext(), this);
        // The controller keeps the hint and applies it when the field is built.
        _actionBarSearchController.setQueryHint(getString(R.string.search_placeholder));
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.attribute_search, null);
        _statusText = view.findViewById(R.id.text);
        _listView = view.findViewById(R.id.list);
        _listView.setAdapter(_adapter);
        CatalogOnItemClickListener listener = new CatalogOnItemClickListener(this);
        listener.setTrackContext(_trackContext);
        _listView.setOnItemClickListener(listener);
        // Scrolling the results hides the keyboard.
        _listView.setOnScrollListener(new HideKeyboardOnScrollListener(getContext()));
        return view;
    }

    @Override
    public void onAppear() {
        super.onAppear();
        // Focuses the field and shows the keyboard only if the field exists and is empty; on first
        // show the controller does this when it builds the field.
        _actionBarSearchController.onAppear();
        getApp().getTracker().trackAppView(DefaultTrackCategory.Search, _trackContext);
    }

    @Override
    public void onDisappear() {
        // Hides the keyboard and calls cancelSearch. With the default strategy, this stops the
        // engine's running search so its result is not delivered.
        _actionBarSearchController.onDisappear();
        super.onDisappear();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Adds the search field each time the menu is prepared; returning true lets the menu show.
        _actionBarSearchController.onPrepareOptionsMenu(menu);
        return true;
    }

    // endregion

    // region Search

    @Override
    public void doSearch(String query) {
        // Each text change starts a search, and per SearchEngine a running search is replaced. The
        // query is captured so the tracked text is the one that produced this result.
        _searchStrategy.search(query, result -> processSearchResult(query, result));
    }

    @Override
    public void cancelSearch() {
        _searchStrategy.stopSearch();
    }

    /**
     * Sorts and shows the result; no articles found says so, a null result (nothing searched)
     * shows nothing.
     */
    protected void processSearchResult(String query, @Nullable SearchResult result) {
        if (result != null) {
            // Sorting reorders the result's hit list in place before the adapter reads it.
            _sortStrategy.sort(result);
            // Tracks the total the server found, not the number of rows shown.
            getApp().getTracker().trackSearchEvent(DefaultTrackCategory.Search, _trackContext, DefaultTrackAction.SearchText, query,
                    result.getTotalResultCount(), false);
        }
        // Shown only for a non-null result whose total is 0. A total of 5 hides it, and so does
        // null, where nothing was searched.
        _statusText.setVisibility(result != null && result.getTotalResultCount() == 0 ? View.VISIBLE : View.GONE);
        // A null result clears the rows.
        _adapter.setSearchResult(result);
    }

    // endregion
}
