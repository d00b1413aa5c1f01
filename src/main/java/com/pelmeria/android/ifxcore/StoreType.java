package com.pelmeria.android.ifxcore;

public enum StoreType {
    /** Entries by key. */
    KV
}
