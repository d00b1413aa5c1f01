/*
 * Brings a resource's local store in line with the server. Each subclass implements sync and can
 * use download, which fetches the resource's list in one GET and returns its members keyed by
 * name.
 */
package com.pelmeria.android.ifxcore.syncstrategy;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.ifxcore.remoting.HttpConnection;
import com.pelmeria.android.ifxcore.store.ResourceStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How a resource's store and the server are brought in line.
 */
public abstract class SyncStrategy {

    public abstract void sync(@NonNull Resource resource, @NonNull ResourceStore store, @NonNull HttpConnection connection) throws IOException;

    /**
     * All the server holds for the resource, in the server's order.
     */
    protected static Map<String, JsonObject> download(Resource resource, HttpConnection connection) throws IOException {
        // The id is appended to the list URL with nothing between them.
        JsonElement answer = connection.get(resource.getListUrl() + resource.getId());
        Map<String, JsonObject> entries = new LinkedHashMap<>();
        // A null answer gives an empty map, and the LinkedHashMap keeps the server's member order.
        if (answer != null) {
            for (Map.Entry<String, JsonElement> entry : answer.getAsJsonObject().entrySet()) {
                entries.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
        return entries;
    }
}
