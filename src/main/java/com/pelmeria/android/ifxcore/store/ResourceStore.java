/*
 * Keeps one resource's entries in memory by key, each with the time it was stored, and writes the
 * whole map to a JSON file after each put, change or replaceAll. Without a file it works in memory
 * only. The file is read once, in the constructor. put stores server answers, change records local
 * edits together with the entry they started from, getChanges hands those to a sync strategy, and
 * replaceAll then replaces everything, pending changes included. Every public method is
 * synchronized because ResourceModelManager calls put from worker threads.
 */
package com.pelmeria.android.ifxcore.store;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmeria.android.ifxcore.InsertionOrder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The entries of one resource by key, kept in a file. Local changes are remembered with the
 * entry they started from until a sync sends them.
 */
public class ResourceStore {

    private final File _file;
    private final InsertionOrder _insertionOrder;
    /**
     * A LinkedHashMap keeps first-insertion order for getKeys, and putting an existing key again
     * keeps its place. An entry deleted locally stays in the map with a null value so its base
     * survives until a sync.
     */
    private final Map<String, Entry> _entries = new LinkedHashMap<>();

    public ResourceStore(@Nullable File file, @NonNull InsertionOrder insertionOrder) {
        _file = file;
        _insertionOrder = insertionOrder;
        read();
    }

    @Nullable
    public synchronized JsonObject get(@NonNull String key) {
        Entry entry = _entries.get(key);
        // Returns a copy so callers cannot change the stored JSON. A locally deleted entry reads
        // as absent.
        return entry != null && entry.value != null ? entry.value.deepCopy() : null;
    }

    /**
     * When the entry was stored, in ms; 0 when there is none.
     */
    public synchronized long getTime(@NonNull String key) {
        Entry entry = _entries.get(key);
        // A locally deleted entry gives 0 like a missing one.
        return entry != null && entry.value != null ? entry.time : 0;
    }

    /**
     * The keys of the entries: in the order they were stored for {@link InsertionOrder#ASCENDING},
     * else sorted.
     */
    @NonNull
    public synchronized List<String> getKeys() {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Entry> entry : _entries.entrySet()) {
            // Entries deleted locally are left out.
            if (entry.getValue().value != null) {
                keys.add(entry.getKey());
            }
        }
        if (_insertionOrder != InsertionOrder.ASCENDING) {
            // The sort compares strings, so "10" comes before "9".
            Collections.sort(keys);
        }
        return keys;
    }

    /**
     * Stores an entry as the server gave it.
     */
    public synchronized void put(@NonNull String key, @NonNull JsonObject value) {
        // The new entry is not marked changed, so a server answer for a key drops any pending
        // local change on it.
        _entries.put(key, new Entry(value.deepCopy(), System.currentTimeMillis()));
        write();
    }

    /**
     * Stores a change made on the device, to be sent by the next sync; null deletes.
     */
    public synchronized void change(@NonNull String key, @Nullable JsonObject value) {
        Entry old = _entries.get(key);
        Entry entry = new Entry(value != null ? value.deepCopy() : null, System.currentTimeMillis());
        entry.changed = true;
        // The base is the last server version. For example, with server value A, a change to B
        // gets base A, and a later change to C keeps base A because the old entry is already
        // changed. A key new on the device gets base null.
        entry.base = old == null ? null : old.changed ? old.base : old.value;
        _entries.put(key, entry);
        write();
    }

    @NonNull
    public synchronized List<Change> getChanges() {
        List<Change> changes = new ArrayList<>();
        for (Map.Entry<String, Entry> entry : _entries.entrySet()) {
            if (entry.getValue().changed) {
                changes.add(new Change(entry.getKey(), entry.getValue().value, entry.getValue().base));
            }
        }
        return changes;
    }

    /**
     * Replaces all entries with the server's, which carry no local changes.
     */
    public synchronized void replaceAll(@NonNull Map<String, JsonObject> entries) {
        // Clearing first also drops every local change, so this is called only after the changes
        // were sent.
        _entries.clear();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonObject> entry : entries.entrySet()) {
            _entries.put(entry.getKey(), new Entry(entry.getValue(), now));
        }
        write();
    }

    private void read() {
        // A missing file simply means an empty store.
        if (_file == null || !_file.exists()) {
            return;
        }
        try {
            JsonObject stored = JsonParser.parseString(new String(Files.readAllBytes(_file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> each : stored.entrySet()) {
                JsonObject json = each.getValue().getAsJsonObject();
                Entry entry = new Entry(json.has("value") ? json.getAsJsonObject("value") : null, json.get("time").getAsLong());
                entry.changed = json.get("changed").getAsBoolean();
                entry.base = json.has("base") ? json.getAsJsonObject("base") : null;
                _entries.put(each.getKey(), entry);
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable or malformed file leaves the store empty instead of half filled.
            _entries.clear();
        }
    }

    private void write() {
        if (_file == null) {
            return;
        }
        JsonObject stored = new JsonObject();
        for (Map.Entry<String, Entry> each : _entries.entrySet()) {
            JsonObject json = new JsonObject();
            // A null value or base is written as an explicit JSON null.
            json.add("value", each.getValue().value);
            json.addProperty("time", each.getValue().time);
            json.addProperty("changed", each.getValue().changed);
            json.add("base", each.getValue().base);
            stored.add(each.getKey(), json);
        }
        try {
            // Creates the directory on first write. A failed write throws IllegalStateException
            // instead of losing data silently.
            _file.getParentFile().mkdirs();
            Files.write(_file.toPath(), stored.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + _file, e);
        }
    }

    /**
     * changed and base are not final because change sets them after construction, and read sets
     * them when loading.
     */
    private static final class Entry {
        final JsonObject value;
        final long time;
        boolean changed;
        JsonObject base;

        Entry(JsonObject value, long time) {
            this.value = value;
            this.time = time;
        }
    }

    /**
     * A local change: the new entry (null: deleted) and the entry it started from (null: new).
     */
    public static final class Change {
        public final String key;
        public final JsonObject value;
        public final JsonObject base;

        /**
         * Built only inside the store, by getChanges.
         */
        Change(String key, JsonObject value, JsonObject base) {
            this.key = key;
            this.value = value;
            this.base = base;
        }
    }
}
