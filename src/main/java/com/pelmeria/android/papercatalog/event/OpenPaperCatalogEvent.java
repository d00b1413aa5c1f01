/*
 * Carries what is needed to open a catalog at its contents: its id, its info and the catalog on
 * the device, each stored once as given and read back through the getters without any check.
 */
package com.pelmeria.android.papercatalog.event;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;

/**
 * Asks to open a paper catalog at its contents.
 */
public class OpenPaperCatalogEvent extends Event {

    /**
     * Kept apart from the info and the catalog, which can both also yield an id.
     */
    private final Ident32 _paperCatalogId;
    private final PaperCatalogInfo _paperCatalogInfo;
    private final PaperCatalog _paperCatalog;

    public OpenPaperCatalogEvent(Ident32 paperCatalogId, PaperCatalogInfo paperCatalogInfo, PaperCatalog paperCatalog) {
        _paperCatalogId = paperCatalogId;
        _paperCatalogInfo = paperCatalogInfo;
        _paperCatalog = paperCatalog;
    }

    public Ident32 getPaperCatalogId() {
        return _paperCatalogId;
    }

    public PaperCatalogInfo getPaperCatalogInfo() {
        return _paperCatalogInfo;
    }

    public PaperCatalog getPaperCatalog() {
        return _paperCatalog;
    }
}
