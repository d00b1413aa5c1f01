package com.pelmeria.android.component.search;

import android.support.annotation.Nullable;

/**
 * Finds the articles that match a text.
 */
public interface SearchEngine {

    /**
     * Starts a search; the listener gets its result on the main thread, or null when there is
     * nothing to search or the search failed. A running search is replaced.
     */
    void searchMatch(String text, SearchEngineResultListener listener);

    /**
     * Stops the running search; its result is not delivered.
     */
    void stopSearch();

    interface SearchEngineResultListener {

        void onSearchResultsAvailable(@Nullable SearchResult result);
    }
}
