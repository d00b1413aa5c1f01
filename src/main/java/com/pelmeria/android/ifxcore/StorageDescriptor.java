package com.pelmeria.android.ifxcore;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Where and how a resource's entries are stored. Sizes of 0 mean no limit.
 */
public class StorageDescriptor {

    private final StoreType _storeType;
    private final String _storeName;
    private final int _maxKeyLength;
    private final int _maxValueLength;

    /**
     * @param storeName the store's file name; null: the resource's name
     */
    public StorageDescriptor(@NonNull StoreType storeType, @Nullable String storeName, int maxKeyLength, int maxValueLength) {
        _storeType = storeType;
        _storeName = storeName;
        _maxKeyLength = maxKeyLength;
        _maxValueLength = maxValueLength;
    }

    public StorageDescriptor(@NonNull StoreType storeType, @Nullable String storeName) {
        this(storeType, storeName, 0, 0);
    }

    public StoreType getStoreType() {
        return _storeType;
    }

    @Nullable
    public String getStoreName() {
        return _storeName;
    }

    public int getMaxKeyLength() {
        return _maxKeyLength;
    }

    public int getMaxValueLength() {
        return _maxValueLength;
    }
}
