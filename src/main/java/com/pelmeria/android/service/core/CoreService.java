/*
 * Builds, once per instance, a map from resource id to Resource out of the config, and lazily
 * creates one file-backed ResourceStore per resource on first request. The constructor points
 * every resource at the server's lists URL and records which resource ids each of the four domains
 * holds. SyncService reads the domains, resources, stores and HTTP connection from here.
 */
package com.pelmeria.android.service.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.ConfigurationException;
import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.ifxcore.domain.DomainKey;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.ifxcore.remoting.HttpConnection;
import com.pelmeria.android.ifxcore.store.ResourceStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's resources as its config gives them, a store for each, and their data domains.
 */
public class CoreService {

    public static final int DOMAIN_LOCAL = 0;
    public static final int DOMAIN_SHOP = 1;
    public static final int DOMAIN_SHARED = 2;
    public static final int DOMAIN_USER = 3;

    private final Context _context;
    private final String _serverUrl;
    private final Map<Integer, Resource> _resources = new HashMap<>();
    private final Map<Integer, ResourceStore> _stores = new HashMap<>();
    private final Map<Integer, int[]> _domains = new HashMap<>();
    private final HttpConnection _connection = new HttpConnection();
    /**
     * Created during field initialization, before the constructor body runs, so the manager
     * receives this service while its resource and domain maps are still empty.
     */
    private final ResourceModelManager _resourceModelManager = new ResourceModelManager(this);

    /**
     * @param serverUrl the server's address, ending in "/"
     */
    public CoreService(@NonNull Context context, @NonNull CoreServiceConfig config, @NonNull String serverUrl) throws ConfigurationException {
        _context = context;
        _serverUrl = serverUrl;
        String listUrl = serverUrl + "lists/";
        for (Resource resource : config.getResources(serverUrl + "resources/", listUrl)) {
            resource.setListUrl(listUrl);
            // Keyed by id, so a later resource with the same id replaces an earlier one.
            _resources.put(resource.getId(), resource);
        }
        // Only these four ids become keys, so getResourceIds returns null for any other domain id.
        _domains.put(DOMAIN_LOCAL, config.getLocalDomainResourceIds());
        _domains.put(DOMAIN_SHOP, config.getShopDomainResourceIds());
        _domains.put(DOMAIN_SHARED, config.getSharedDomainResourceIds());
        _domains.put(DOMAIN_USER, config.getUserDomainResourceIds());
    }

    public String getServerUrl() {
        return _serverUrl;
    }

    @NonNull
    public Resource getResource(int resourceId) {
        Resource resource = _resources.get(resourceId);
        if (resource == null) {
            throw new IllegalArgumentException("No resource " + resourceId);
        }
        return resource;
    }

    public boolean hasResource(int resourceId) {
        return _resources.containsKey(resourceId);
    }

    /**
     * Synchronized so that the sync thread and other callers share one store per resource;
     * getResource throws for an unknown id before any file is named.
     */
    @NonNull
    public synchronized ResourceStore getStore(int resourceId) {
        ResourceStore store = _stores.get(resourceId);
        if (store == null) {
            Resource resource = getResource(resourceId);
            String name = resource.getStorageDescriptor().getStoreName() != null ? resource.getStorageDescriptor().getStoreName() : resource.getName();
            // With a null store name, resource name ICON and version 1, the file is
            // stores/ICON-1.json in the app's files directory, so a new version starts a new file.
            File file = new File(_context.getFilesDir(), "stores/" + name + "-" + resource.getVersion() + ".json");
            store = new ResourceStore(file, resource.getInsertionOrder());
            _stores.put(resourceId, store);
        }
        return store;
    }

    /**
     * The resource ids the config lists for a data domain.
     */
    @NonNull
    public int[] getResourceIds(int domainId) {
        return _domains.get(domainId);
    }

    public int getUserDomainId() {
        return DOMAIN_USER;
    }

    @NonNull
    public DomainKey getUserDomainKey() {
        return new DomainKey(DOMAIN_USER, _serverUrl);
    }

    public HttpConnection getConnection() {
        return _connection;
    }

    public ResourceModelManager getResourceModelManager() {
        return _resourceModelManager;
    }
}
