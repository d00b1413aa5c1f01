/*
 * Carries a catalog's info, the catalog on the device and a page index, all stored as given;
 * unlike OpenPaperCatalogEvent it holds no separate catalog id.
 */
package com.pelmeria.android.papercatalog.event;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;

/**
 * Asks to open a paper catalog at one of its pages.
 */
public class OpenPaperCatalogPageEvent extends Event {

    private final PaperCatalogInfo _paperCatalogInfo;
    private final PaperCatalog _paperCatalog;
    /**
     * Taken as given, with no check against the catalog's page count.
     */
    private final int _pageIndex;

    public OpenPaperCatalogPageEvent(PaperCatalogInfo paperCatalogInfo, PaperCatalog paperCatalog, int pageIndex) {
        _paperCatalogInfo = paperCatalogInfo;
        _paperCatalog = paperCatalog;
        _pageIndex = pageIndex;
    }

    public PaperCatalogInfo getPaperCatalogInfo() {
        return _paperCatalogInfo;
    }

    public PaperCatalog getPaperCatalog() {
        return _paperCatalog;
    }

    public int getPageIndex() {
        return _pageIndex;
    }
}
