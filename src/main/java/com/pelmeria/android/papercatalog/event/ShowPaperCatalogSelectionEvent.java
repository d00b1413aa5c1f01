package com.pelmeria.android.papercatalog.event;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.papercatalog.resources.PaperCatalogReference;

/**
 * Asks to let the user pick one of the pages where an article is printed.
 */
public class ShowPaperCatalogSelectionEvent extends Event {

    private final PaperCatalogReference[] _paperCatalogReferences;
    private final String _articleName;

    public ShowPaperCatalogSelectionEvent(PaperCatalogReference[] paperCatalogReferences, String articleName) {
        _paperCatalogReferences = paperCatalogReferences;
        _articleName = articleName;
    }

    public PaperCatalogReference[] getPaperCatalogReferences() {
        return _paperCatalogReferences;
    }

    public String getArticleName() {
        return _articleName;
    }
}
