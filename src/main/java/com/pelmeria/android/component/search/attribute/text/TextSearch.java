/*
 * Runs one server article search at a time and hands its result to a listener. searchMatch stops
 * any running search, then either answers a blank text with null at once or starts an async
 * SearchService call limited by the scope from setScope. The service object from createAsync is
 * kept in _runningSearch. deliver passes on only a result whose service is still that one, so a
 * stopped or replaced search stays silent.
 */
package com.pelmeria.android.component.search.attribute.text;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelmeria.android.component.remoting.RemotingServiceFactory;
import com.pelmeria.android.component.search.SearchEngine;
import com.pelmeria.android.component.search.SearchResult;
import com.pelmeria.android.component.search.remoting.SearchService;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * Searches the shop's articles by text on the server ({@link SearchService}). A blank text gives a
 * null result at once.
 */
public class TextSearch implements SearchEngine {

    /**
     * Built once in the constructor; every searchMatch gets its async service from it.
     */
    private final RemotingServiceFactory _remotingServiceFactory;
    /**
     * Null means no limit by department; read when each search is started.
     */
    private Ident32[] _departmentIds;
    private Ident32[] _articleIds;
    /**
     * The service of the search still awaited; null when none is running or its result has been
     * delivered.
     */
    private SearchService _runningSearch;

    public TextSearch(@NonNull Context context) {
        _remotingServiceFactory = Factory.instance.create(RemotingServiceFactory.class, context);
    }

    /**
     * Limits the searches to these departments (with their sub-departments) and articles.
     */
    public void setScope(@Nullable Ident32[] departmentIds, @Nullable Ident32[] articleIds) {
        _departmentIds = departmentIds;
        _articleIds = articleIds;
    }

    @Override
    public void searchMatch(String text, SearchEngineResultListener listener) {
        // A running search is cancelled before anything else, so even a blank text makes an older
        // search's result stale.
        stopSearch();
        // Text of only spaces counts as blank: "  " trims to "" and the listener gets null without
        // any server call.
        if (text == null || TextUtils.isEmpty(text.trim())) {
            listener.onSearchResultsAvailable(null);
            return;
        }
        String query = text.trim();
        // The callbacks are created before createAsync returns the service, so they read the
        // service from this one-slot array, which is filled right after.
        SearchService[] search = new SearchService[1];
        search[0] = _remotingServiceFactory.createAsync(SearchService.class, (service, dispatcher) -> {
            SearchResult result = ((SearchService) service).searchArticles(query, _departmentIds, _articleIds);
            // The result goes to the listener on the UI thread through the dispatcher.
            dispatcher.onUiThread(() -> deliver(search[0], listener, result));
        }, () -> deliver(search[0], listener, null));
        _runningSearch = search[0];
    }

    @Override
    public void stopSearch() {
        if (_runningSearch != null) {
            _runningSearch.cancel();
            _runningSearch = null;
        }
    }

    /**
     * Compares by identity: after stopSearch, or a newer searchMatch, _runningSearch is null or
     * another service, so the listener is not called.
     */
    private void deliver(SearchService search, SearchEngineResultListener listener, SearchResult result) {
        // A search that was stopped or replaced meanwhile delivers nothing.
        if (search == _runningSearch) {
            _runningSearch = null;
            listener.onSearchResultsAvailable(result);
        }
    }
}
