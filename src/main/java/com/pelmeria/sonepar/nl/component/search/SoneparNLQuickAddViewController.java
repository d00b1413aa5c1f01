/*
 * Provides a quick-add search screen in which an action-bar search field with a phone keypad
 * drives a text search whose results fill a catalog list. assemble must run before onCreate,
 * because onCreate hands a TextSearch engine to the search strategy that assemble created.
 * onCreate also reads the track context and an optional initial query from the intent.
 * onCreateView builds the list and the action-bar search controller. doSearch forwards each query
 * to the strategy, whose callback updates the status text, the omitted-results footer, analytics
 * and the adapter.
 */
package com.pelmeria.sonepar.nl.component.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelmeria.android.component.search.attribute.text.TextSearch;
import com.pelmeria.android.service.analytics.DefaultTrackAction;
import com.pelmeria.android.service.analytics.DefaultTrackCategory;
import com.pelmeria.android.service.analytics.DefaultTrackContext;
import com.pelmeria.android.service.analytics.TrackCategory;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.utils.common.DisplayUtil;
import com.pelmeria.utils.common.IntentUtil;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.component.search.QuickAddViewController;

@Product(path = "commerce/wholesale/nl", productId = QuickAddViewController.class)
public class SoneparNLQuickAddViewController extends ViewControllerBase implements QuickAddViewController, ActionBarSearchController.ActionBarSearchControllerDelegate, SearchViewController, ComponentAssembly {

    protected ListView _listView;
    protected CatalogSearchResultsAdapter _adapter;
    protected ActionBarSearchController _actionBarSearchController;
    protected TextView _statusText;
    /**
     * Created only when results are omitted, and set back to null once removed, so null means no
     * footer is attached to the list.
     */
    protected TextView _footerView;
    protected TrackContext _trackContext;
    /**
     * Fills the search field in onCreateView when the intent carried a searchQuery extra; null
     * otherwise.
     */
    private String _initialSearchQuery;

    /**
     * Set in assemble; onCreate and both search methods use it.
     */
    private SearchStrategy _searchStrategy;

    @Override
    public void onAppear() {
        super.onAppear();
        // The action-bar controller is created in onCreateView, so the view must exist before this
        // runs.
        _actionBarSearchController.onAppear();

        getApp().getTracker().trackAppView(trackCategory(), trackContext());
    }

    /**
     * create and setup search engine and other objects for view controller
     */
    @SuppressLint("UseSparseArrays")
    @Override
    public void onCreate() {
        super.onCreate();

        // Falls back to the Search context when the intent has no trackContext extra.
        _trackContext = IntentUtil.getSerializableExtra(getIntent(), "trackContext", DefaultTrackContext.Search);
        _initialSearchQuery = IntentUtil.getSerializableExtra(getIntent(), "searchQuery", null);

        // create & setup search engine
        createAndSetupSearchEngine();

        // create & setup adapter
        _adapter = new CatalogSearchResultsAdapter(getApp(), getActivity(), this, 128, trackCategory(), DefaultTrackContext.Search);
    }

    @Override
    public void doSearch(String query) {
        // The callback captures this query, so each result is processed together with the text
        // that produced it.
        _searchStrategy.search(query, (SearchResult result) -> {

            // process search results
            processSearchResults(query, result);
        });
    }

    @Override
    public void cancelSearch() {
        _searchStrategy.stopSearch();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        LayoutInflater themedInflater = LayoutInflater.from(getContext());
        // Inflated with no parent because the view is returned to the caller, using an inflater
        // from getContext rather than the one passed in.
        ViewGroup view = (ViewGroup) themedInflater.inflate(R.layout.quick_add, null);
        _listView = (ListView) view.findViewById(R.id.list);

        CatalogOnItemClickListener onItemClickListener = new CatalogOnItemClickListener(getNavigationController(), DefaultTrackContext.Search);
        _listView.setOnItemClickListener(onItemClickListener);
        _listView.setOnScrollListener(new HideKeyboardOnScrollListener(getContext()));
        // Uses the adapter built in onCreate, so onCreate must run before this.
        _listView.setAdapter(_adapter);

        // init action bar search controller
        _actionBarSearchController = new ActionBarSearchController(getContext(), this);

        // pre-fill search query
        if (_initialSearchQuery != null) {
            _actionBarSearchController.setQuery(_initialSearchQuery);
        }

        // set special query hint for quick add functionality
        _actionBarSearchController.setQueryHint(getContext().getString(R.string.quick_add_placeholder));

        // configure input type as phone number input
        _actionBarSearchController.setInputType(InputType.TYPE_CLASS_PHONE);

        // The status view id comes from the wholesale library's R class, not this module's.
        _statusText = (TextView) view.findViewById(com.pelmeria.wholesale.R.id.text);

        return view;
    }

    @Override
    public void onDisappear() {
        // The search controller is notified before the base class, the reverse of the order in
        // onAppear.
        _actionBarSearchController.onDisappear();

        super.onDisappear();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        _actionBarSearchController.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // Runs before onCreate, which then gives the strategy its text search engine.
        _searchStrategy = factory.create(SearchStrategy.class);
    }

    private void processSearchResults(String query, SearchResult result) {

        // process search result
        if (result != null) {
            // Every non-null result is tracked, including one with zero hits.
            trackSearchResults(query, result.getTotalResultCount());
            if (result.getTotalResultCount() > 0) {
                clearStatusText();
            } else {
                setStatusText(R.string.quick_add_no_articles_found);
            }

            // show a footer if additional search results were omitted
            if (result.getOmittedResultCount() > 0) {
                showAdditionalResultsFooter(result.getOmittedResultCount());
            } else {
                hideAdditionalResultsFooter();
            }
        }

        // hide hint and label if search result was invalidated
        if (result == null || TextUtils.isEmpty(query)) {
            clearStatusText();
            hideAdditionalResultsFooter();
        }

        // set search result to adapter
        _adapter.setSearchResult(result);
    }

    private void hideAdditionalResultsFooter() {
        if (_footerView != null) {
            // The field is nulled so that the next showAdditionalResultsFooter creates and
            // attaches a new footer.
            _listView.removeFooterView(_footerView);
            _footerView = null;
        }
    }

    private void showAdditionalResultsFooter(int omittedResultCount) {
        Context context = getContext();

        // Reuses an attached footer and only updates its text. For example, searches that omit 5
        // and then 12 results keep one footer, which shows 12.
        if (_footerView == null) {
            _footerView = new TextView(context);

            // Converts 10 dp to pixels for the current screen density, the same padding on all
            // four sides.
            int itemTextPadding = DisplayUtil.dipToPixel(context, 10.0f);
            _footerView.setPadding(itemTextPadding, itemTextPadding, itemTextPadding, itemTextPadding);
            _listView.addFooterView(_footerView);
        }

        _footerView.setText(context.getString(R.string.additional_results, omittedResultCount));
    }

    /**
     * The same category is used for the app-view event, for the search events and for the adapter.
     */
    protected TrackCategory trackCategory() {
        return DefaultTrackCategory.Search;
    }

    protected TrackContext trackContext() {
        return _trackContext;
    }

    protected void trackSearchResults(String query, int totalResultCount) {
        getApp().getTracker().trackSearchEvent(trackCategory(), trackContext(), DefaultTrackAction.SearchText, query, totalResultCount, false);
    }

    /**
     * Called from onCreate; needs the strategy that assemble created.
     */
    private void createAndSetupSearchEngine() {
        // init search engine: search by text
        TextSearch searchEngine = new TextSearch(getContext());

        // set search engine to search strategy
        _searchStrategy.setSearchEngine(searchEngine);
    }

    private void setStatusText(int textId) {
        _statusText.setVisibility(View.VISIBLE);
        _statusText.setText(textId);
    }

    private void clearStatusText() {
        // GONE takes the text out of the layout; setStatusText makes it visible again.
        _statusText.setVisibility(View.GONE);
    }
}
