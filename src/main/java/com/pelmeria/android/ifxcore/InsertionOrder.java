package com.pelmeria.android.ifxcore;

/**
 * The order in which a store lists its entries: by key, or in the order they were stored.
 */
public enum InsertionOrder {
    NONE,
    ASCENDING
}
