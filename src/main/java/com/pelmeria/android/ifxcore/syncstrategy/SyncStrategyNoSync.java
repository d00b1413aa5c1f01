/*
 * A sync strategy whose sync does nothing, offered as one shared instance, for resources whose
 * store is not to be updated from the server.
 */
package com.pelmeria.android.ifxcore.syncstrategy;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.ifxcore.remoting.HttpConnection;
import com.pelmeria.android.ifxcore.store.ResourceStore;

/**
 * Leaves the store as it is.
 */
public class SyncStrategyNoSync extends SyncStrategy {

    private static final SyncStrategyNoSync STRATEGY = new SyncStrategyNoSync();

    public static SyncStrategy getStrategy() {
        return STRATEGY;
    }

    /**
     * There is no download, so this override declares no IOException.
     */
    @Override
    public void sync(@NonNull Resource resource, @NonNull ResourceStore store, @NonNull HttpConnection connection) {
    }
}
