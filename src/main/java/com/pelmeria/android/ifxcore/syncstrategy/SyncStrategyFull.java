/*
 * Full sync replaces everything in the store with the server's current content, through one shared
 * stateless instance.
 */
package com.pelmeria.android.ifxcore.syncstrategy;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.ifxcore.remoting.HttpConnection;
import com.pelmeria.android.ifxcore.store.ResourceStore;

import java.io.IOException;

/**
 * Loads all of the resource from the server; local changes are dropped.
 */
public class SyncStrategyFull extends SyncStrategy {

    private static final SyncStrategyFull STRATEGY = new SyncStrategyFull();

    public static SyncStrategy getStrategy() {
        return STRATEGY;
    }

    @Override
    public void sync(@NonNull Resource resource, @NonNull ResourceStore store, @NonNull HttpConnection connection) throws IOException {
        // The download finishes before replaceAll is called, so an IOException from the server
        // leaves the store untouched by this method.
        store.replaceAll(download(resource, connection));
    }
}
