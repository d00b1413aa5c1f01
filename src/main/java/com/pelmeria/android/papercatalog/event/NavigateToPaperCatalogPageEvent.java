package com.pelmeria.android.papercatalog.event;

import com.pelmeria.android.event.Event;

/**
 * Asks to show a page of the paper catalog that is open.
 */
public class NavigateToPaperCatalogPageEvent extends Event {

    private final int _pageIndex;

    public NavigateToPaperCatalogPageEvent(int pageIndex) {
        _pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return _pageIndex;
    }
}
