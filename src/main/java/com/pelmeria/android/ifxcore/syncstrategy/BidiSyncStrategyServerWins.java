package com.pelmeria.android.ifxcore.syncstrategy;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.ifxcore.remoting.HttpConnection;
import com.pelmeria.android.ifxcore.store.ResourceStore;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

/**
 * Both ways: a local change goes to the server when the server's entry is still the one the
 * change started from; where the server changed it too, the server's entry wins. The store then
 * holds what the server holds.
 */
public class BidiSyncStrategyServerWins extends SyncStrategy {

    private static final BidiSyncStrategyServerWins STRATEGY = new BidiSyncStrategyServerWins();

    public static SyncStrategy getStrategy() {
        return STRATEGY;
    }

    @Override
    public void sync(@NonNull Resource resource, @NonNull ResourceStore store, @NonNull HttpConnection connection) throws IOException {
        Map<String, JsonObject> server = download(resource, connection);
        String url = resource.getListUrl() + resource.getId() + "/";
        for (ResourceStore.Change change : store.getChanges()) {
            if (!Objects.equals(server.get(change.key), change.base)) {
                continue;
            }
            if (change.value == null) {
                connection.send("DELETE", url + change.key, null);
                server.remove(change.key);
            } else {
                connection.send("PUT", url + change.key, change.value);
                server.put(change.key, change.value);
            }
        }
        store.replaceAll(server);
    }
}
