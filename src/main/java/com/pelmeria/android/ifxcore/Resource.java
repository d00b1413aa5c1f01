package com.pelmeria.android.ifxcore;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.syncstrategy.SyncStrategy;
import com.pelmeria.android.ifxcore.syncstrategy.SyncStrategyNoSync;

/**
 * One kind of data the app keeps: its store, its resource class (the stored fields), its model
 * class, and how it is synced and loaded.
 */
public class Resource {

    /** Entries missing a field that is not optional are unavailable. */
    public static final int FIELDS_STRICT = 1;
    /** Missing fields keep their default values. */
    public static final int FIELDS_LENIENT = 0;

    private final int _id;
    private final String _name;
    private final StorageDescriptor _storageDescriptor;
    private final int _version;
    private final Class<?> _resourceClass;
    private final int _fieldConfiguration;
    private Class<?> _modelClass;
    private SyncStrategy _initSyncStrategy = SyncStrategyNoSync.getStrategy();
    private SyncStrategy _updateSyncStrategy = SyncStrategyNoSync.getStrategy();
    private InsertionOrder _insertionOrder = InsertionOrder.NONE;
    private String _url;
    private String _listUrl;
    private int _refreshAge;
    private int _fallbackResourceId = -1;
    private int _alsoUpdateResourceId = -1;

    /**
     * @param version           the stored form's version; a store of another version is dropped
     * @param fieldConfiguration {@link #FIELDS_STRICT} or {@link #FIELDS_LENIENT}
     */
    public Resource(int id, @NonNull String name, @NonNull StorageDescriptor storageDescriptor, int version,
                    @NonNull Class<?> resourceClass, int fieldConfiguration) {
        _id = id;
        _name = name;
        _storageDescriptor = storageDescriptor;
        _version = version;
        _resourceClass = resourceClass;
        _fieldConfiguration = fieldConfiguration;
        _modelClass = resourceClass;
    }

    public Resource(int id, @NonNull String name, @NonNull StorageDescriptor storageDescriptor, int version, @NonNull Class<?> resourceClass) {
        this(id, name, storageDescriptor, version, resourceClass, FIELDS_LENIENT);
    }

    // region Accessors

    public int getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public StorageDescriptor getStorageDescriptor() {
        return _storageDescriptor;
    }

    public int getVersion() {
        return _version;
    }

    public Class<?> getResourceClass() {
        return _resourceClass;
    }

    public int getFieldConfiguration() {
        return _fieldConfiguration;
    }

    public Class<?> getModelClass() {
        return _modelClass;
    }

    /**
     * The class of the objects the resource model manager hands out for the entries.
     */
    public void setModelClass(Class<? extends com.pelmeria.android.ifxcore.model.ResourceModel> modelClass) {
        _modelClass = modelClass;
    }

    public SyncStrategy getInitSyncStrategy() {
        return _initSyncStrategy;
    }

    public void setInitSyncStrategy(@NonNull SyncStrategy initSyncStrategy) {
        _initSyncStrategy = initSyncStrategy;
    }

    public SyncStrategy getUpdateSyncStrategy() {
        return _updateSyncStrategy;
    }

    public void setUpdateSyncStrategy(@NonNull SyncStrategy updateSyncStrategy) {
        _updateSyncStrategy = updateSyncStrategy;
    }

    public InsertionOrder getInsertionOrder() {
        return _insertionOrder;
    }

    public void setMaintainInsertionOrder(@NonNull InsertionOrder insertionOrder) {
        _insertionOrder = insertionOrder;
    }

    /**
     * Where single entries are fetched when asked for; null: entries only come by sync.
     */
    @Nullable
    public String getUrl() {
        return _url;
    }

    public void setUrl(@Nullable String url) {
        _url = url;
    }

    /**
     * Where the sync fetches all entries.
     */
    public String getListUrl() {
        return _listUrl;
    }

    public void setListUrl(String listUrl) {
        _listUrl = listUrl;
    }

    /**
     * Seconds a fetched entry stays fresh.
     */
    public int getRefreshAge() {
        return _refreshAge;
    }

    public void setRefreshAge(int refreshAge) {
        _refreshAge = refreshAge;
    }

    public int getFallbackResourceId() {
        return _fallbackResourceId;
    }

    /**
     * Where an entry is read when this resource can't give it.
     */
    public void setFallbackResourceId(int fallbackResourceId, @NonNull KeyDerivationMode mode) {
        _fallbackResourceId = fallbackResourceId;
    }

    public int getAlsoUpdateResourceId() {
        return _alsoUpdateResourceId;
    }

    /**
     * Where each fetched entry is also written.
     */
    public void setAlsoUpdateResourceId(int alsoUpdateResourceId, @NonNull KeyDerivationMode mode) {
        _alsoUpdateResourceId = alsoUpdateResourceId;
    }

    // endregion
}
