package com.pelmeria.android.papercatalog.component.contents;

import com.pelmeria.android.papercatalog.component.search.SearchMode;
import com.pelmeria.android.papercatalog.event.SearchModeChangeEvent;

/**
 * The tablet's contents of the open paper catalog: while it is stacked, the text search searches
 * the catalog.
 */
public class TabletPaperCatalogContentsViewController extends PaperCatalogContentsViewController {

    @Override
    public void onCreate() {
        super.onCreate();
        handleEvent(new SearchModeChangeEvent(SearchMode.PAPER_CATALOG));
    }

    @Override
    public void onDestroy() {
        handleEvent(new SearchModeChangeEvent(SearchMode.DEFAULT));
        super.onDestroy();
    }
}
