package com.pelmeria.android.papercatalog.resources;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * Where an article is printed: a page of a paper catalog.
 */
public class PaperCatalogReference {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _paperCatalogId;
    @SerializableField(position = 1, type = 3)
    protected int _pageIndex;

    public Ident32 getPaperCatalogId() {
        return _paperCatalogId;
    }

    public int getPageIndex() {
        return _pageIndex;
    }
}
