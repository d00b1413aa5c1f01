/*
 * Passes every query and every stop request straight to its search engine. setSearchEngine must be
 * called before search or stopSearch.
 */
package com.pelmeria.android.component.search;

import com.pelmeria.utils.componentfactory.Product;

/**
 * Searches every query as it is.
 */
@Product(path = "commerce", productId = SearchStrategy.class)
public class DefaultSearchStrategy implements SearchStrategy {

    private SearchEngine _searchEngine;

    @Override
    public void setSearchEngine(SearchEngine searchEngine) {
        _searchEngine = searchEngine;
    }

    @Override
    public void search(String query, SearchEngine.SearchEngineResultListener listener) {
        // The query is not changed on the way to the engine.
        _searchEngine.searchMatch(query, listener);
    }

    @Override
    public void stopSearch() {
        _searchEngine.stopSearch();
    }
}
