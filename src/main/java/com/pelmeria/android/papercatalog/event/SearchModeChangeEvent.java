package com.pelmeria.android.papercatalog.event;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.papercatalog.component.search.SearchMode;

/**
 * Tells that the text search now searches in another place.
 */
public class SearchModeChangeEvent extends Event {

    private final SearchMode _searchMode;

    public SearchModeChangeEvent(SearchMode searchMode) {
        _searchMode = searchMode;
    }

    public SearchMode getSearchMode() {
        return _searchMode;
    }
}
