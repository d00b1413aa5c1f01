package com.pelmeria.android.component.search;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Decides how a screen's searches run on its search engine.
 */
@ProductId
public interface SearchStrategy {

    void setSearchEngine(SearchEngine searchEngine);

    void search(String query, SearchEngine.SearchEngineResultListener listener);

    void stopSearch();
}
