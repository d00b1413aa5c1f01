package com.pelmeria.android.papercatalog.component.search;

/**
 * Where the text search searches: the shop's articles, or the paper catalog that is open.
 */
public enum SearchMode {
    DEFAULT,
    PAPER_CATALOG
}
