/*
 * Runs the Quick Add screen, where a number typed into the action bar search field is looked up
 * and matching catalog items are listed. The calls depend on order: assemble supplies the
 * QuickSearchStrategy, onCreate gives it a TextSearch engine and builds the results adapter, and
 * onCreateView creates the list and the QuickSearchActionBarSearchController. That controller
 * calls back into this class as its delegate. doSearch runs the strategy's search, and its results
 * come back to processSearchResults, which handles the keyboard, tracking, status text and
 * adapter.
 */
package com.pelmeria.wholesale.component.search;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.catalog.CatalogOnItemClickListener;
import com.pelmeria.android.component.search.ActionBarSearchController;
import com.pelmeria.android.component.search.CatalogSearchResultsAdapter;
import com.pelmeria.android.component.search.SearchEngine;
import com.pelmeria.android.component.search.SearchResult;
import com.pelmeria.android.component.search.attribute.text.TextSearch;
import com.pelmeria.android.service.analytics.DefaultTrackAction;
import com.pelmeria.android.service.analytics.DefaultTrackCategory;
import com.pelmeria.android.service.analytics.TrackCategory;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.utils.common.IntentUtil;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.service.analytics.WHTrackCategory;
import com.pelmeria.wholesale.service.analytics.WHTrackContext;

/**
 * Quick Add view
 */
@Product(path = "commerce/wholesale", productId = QuickAddViewController.class)
public class WHQuickAddViewController extends ViewControllerBase implements QuickAddViewController, ComponentAssembly,
        QuickSearchActionBarSearchController.QuickSearchActionBarDelegate {

    private static final boolean LOG_DEBUG = false;
    protected CatalogSearchResultsAdapter _adapter;
    protected ListView _listView;
    protected ActionBarSearchController _actionBarSearchController;
    private QuickSearchStrategy _quickSearchStrategy;
    protected TextView _statusText;

    // Track
    private TrackContext _trackContext;

    /******************************************************************************************************************
     * Lifecycle
     *****************************************************************************************************************/

    @Override
    public void onCreate() {
        // After the base setup, the screen's track context is read from the intent's trackContext
        // extra, with WHTrackContext.QuickSearch used when the extra is absent.
        super.onCreate();

        // Track
        _trackContext = IntentUtil.getSerializableExtra(getIntent(), "trackContext",
                WHTrackContext.QuickSearch);

        // Uses _quickSearchStrategy, so assemble must have run before onCreate.
        createAndSetupSearchEngine();
        // The adapter is tracked with the fixed Search category and the QuickSearch context, not
        // with the _trackContext read above.
        _adapter = new CatalogSearchResultsAdapter(
                getApp(),
                getContext(),
                this,
                32,
                DefaultTrackCategory.Search,
                WHTrackContext.QuickSearch
        );

    }

    @Override
    public void onAppear() {
        super.onAppear();
        // The search controller decides on focus: it raises the keyboard unless the current text
        // already starts a search that dismisses it.
        _actionBarSearchController.onAppear();
        // The screen view is reported with trackCategory and trackContext, which subclasses may
        // override.
        getApp().getTracker().trackAppView(trackCategory(), trackContext());
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        _actionBarSearchController.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.quick_add_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Create/inflate UI
        View rootView =  LayoutInflater.from(getContext()).inflate(R.layout.quick_add, null);

        // Get the views that need to be modified programmatically
        _statusText = (TextView) rootView.findViewById(R.id.text);
        _listView = (ListView) rootView.findViewById(R.id.list);
        _listView.setAdapter(_adapter);
        CatalogOnItemClickListener listener = new CatalogOnItemClickListener(this);
        listener.setTrackContext(WHTrackContext.QuickSearch);
        _listView.setOnItemClickListener(listener);
        // The search controller is created only here, so onAppear, onPrepareOptionsMenu,
        // onDisappear and shouldHideKeyboard all need onCreateView to have run first.
        _actionBarSearchController = new QuickSearchActionBarSearchController(getContext(), _quickSearchStrategy, this);

        _actionBarSearchController.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // When the field gains focus and the result list is empty, the
                        // enter-number prompt is shown; once results are listed, focusing the
                        // field leaves the status text as it is.
                        if (hasFocus && _adapter.getCount() == 0) {
                            showInitialHelpText();
                        }
                    }
                });
        return rootView;
    }

    @Override
    public void onDisappear() {
        _actionBarSearchController.onDisappear();
        super.onDisappear();
    }

    /******************************************************************************************************************
     * ComponentAssembly
     *****************************************************************************************************************/

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
        _quickSearchStrategy = factory.create(QuickSearchStrategy.class);
    }

    /******************************************************************************************************************
     * Quick Add Delegate
     *****************************************************************************************************************/

    @Override
    public void showInitialHelpText() {
        // no search results and user hasn't entered anything, prompt to type something in.
        setStatusText(R.string.quick_add_please_enter_number);
    }

    public void processSearchResults(String query, SearchResult searchResult) {
        if (this.shouldHideKeyboard()) {
            _actionBarSearchController.hideKeyboardAndClearFocus();
        }

        // A null result counts as zero results: nothing is tracked and the no-articles text is
        // shown, but the adapter still receives the null result.
        int resultCount = 0;

        if (searchResult != null) {
            resultCount = searchResult.getTotalResultCount();

            trackSearchResults(query, resultCount);
        }

        // For example, 3 results are tracked with a count of 3, the status text leaves the layout
        // and the list gets a white background; 0 results show the no-articles text instead.
        if (resultCount != 0) {
            clearStatusText();
            _listView.setBackgroundResource(android.R.color.white);
        }
        else {
            setStatusText(R.string.quick_add_no_articles_found);
        }

        _adapter.setSearchResult(searchResult);
    }

    @Override
    public void doSearch(final String query) {
        // The query is captured by the listener, so results are processed and tracked with the
        // text that started this search, even if the field has changed since.
        _quickSearchStrategy.search(query, new SearchEngine.SearchEngineResultListener() {
            @Override
            public void onSearchResultsAvailable(SearchResult searchResult) {
                processSearchResults(query, searchResult);
            }
        });
    }

    @Override
    public void cancelSearch() {
        _quickSearchStrategy.stopSearch();
    }

    /******************************************************************************************************************
     * Utility methods
     *****************************************************************************************************************/

    /**
     * The keyboard is hidden when there is no query or when the strategy asks to dismiss it for the current query.
     */
    protected boolean shouldHideKeyboard() {
        String query = _actionBarSearchController.getQuery();
        // A null query always hides the keyboard; otherwise the strategy decides for the current
        // text, and a strategy that returns false leaves the keyboard up.
        return query == null || _quickSearchStrategy.shouldDismissKeyboardForSearchWithText(query);
    }

    // Tracking
    protected TrackCategory trackCategory() {
        return WHTrackCategory.QuickSearch;
    }

    protected TrackContext trackContext() {
        // Holds the value read from the intent in onCreate; it is null until onCreate runs.
        return _trackContext;
    }

    /**
     * Track the search results
     */
    protected void trackSearchResults(String searchText, int numOfResults) {
        // Each tracked search records the category, the context, the SearchText action, the raw
        // query and the result count.
        getApp().getTracker().trackSearchEvent(
                trackCategory(),
                trackContext(),
                DefaultTrackAction.SearchText,
                searchText,
                numOfResults,
                false
        );
    }

    /************************
     * Search Engine
     ***********************/

    private void createAndSetupSearchEngine() {
        // apply quick add search engine to quick add search strategy.
        TextSearch searchEngine = new TextSearch(getContext());
        // Each onCreate hands the strategy a new TextSearch engine built on this screen's context.
        _quickSearchStrategy.setSearchEngine(searchEngine);
    }

    private void setStatusText(int stringId) {
        // Visibility is set before the text, so a label cleared to GONE appears again with the new
        // message.
        _statusText.setVisibility(View.VISIBLE);
        _statusText.setText(stringId);
    }

    private void clearStatusText() {
        // GONE rather than INVISIBLE, so the hidden label takes no layout space.
        _statusText.setVisibility(View.GONE);
    }

}
