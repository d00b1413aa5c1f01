/*
 * Collects the resources to sync on the caller's thread and hands them as one task to a single
 * background thread, so syncs of several calls never overlap and run in call order. After the last
 * resource the task posts to the UI thread, refreshes the models of every collected resource and
 * then tells the listener.
 */
package com.pelmeria.android.service.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelmeria.android.component.remoting.UiDispatcher;
import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.ifxcore.domain.DomainKey;
import com.pelmeria.android.ifxcore.syncstrategy.SyncStrategy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Syncs the resources of data domains with the server, one sync after another on a background
 * thread: a resource's first sync uses its init strategy, later ones its update strategy. The
 * local domain is never synced. Afterwards the loaded models are read again.
 */
public class SyncService {

    /**
     * Called once per startSync on the UI thread, with false if any resource's sync threw.
     */
    public interface SyncListener {
        void onSyncFinished(boolean success);
    }

    private final CoreService _coreService;
    private final UiDispatcher _uiDispatcher = new UiDispatcher();
    /**
     * Resource ids that have already started a sync with their own strategies; only the executor
     * thread touches it, and an id is added before its sync runs, so a first sync that fails is
     * still followed by update syncs.
     */
    private final Set<Integer> _initialized = new HashSet<>();
    private final ExecutorService _executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SyncService");
        // A daemon thread does not keep the process alive for pending syncs.
        thread.setDaemon(true);
        return thread;
    });

    public SyncService(@NonNull CoreService coreService) {
        _coreService = coreService;
    }

    /**
     * @param resourceIds only these resources of the domains; null: all
     * @param strategy    instead of the resources' own strategies; null: theirs
     */
    public void startSync(@NonNull int[] domainIds, @Nullable int[] resourceIds, @Nullable SyncListener listener, @Nullable SyncStrategy strategy) {
        List<Resource> resources = new ArrayList<>();
        for (int domainId : domainIds) {
            if (domainId == CoreService.DOMAIN_LOCAL) {
                continue;
            }
            // Ids the config lists but CoreService lacks are skipped; with resourceIds {5}, only
            // resource 5 of these domains is synced, and a domain without 5 adds nothing.
            for (int id : _coreService.getResourceIds(domainId)) {
                if (_coreService.hasResource(id) && (resourceIds == null || contains(resourceIds, id))) {
                    resources.add(_coreService.getResource(id));
                }
            }
        }
        _executor.execute(() -> {
            boolean success = true;
            for (Resource resource : resources) {
                // A strategy given by the caller bypasses _initialized, so that resource's next
                // own-strategy sync still uses its init strategy.
                SyncStrategy resourceStrategy = strategy;
                if (resourceStrategy == null) {
                    resourceStrategy = _initialized.add(resource.getId()) ? resource.getInitSyncStrategy() : resource.getUpdateSyncStrategy();
                }
                try {
                    resourceStrategy.sync(resource, _coreService.getStore(resource.getId()), _coreService.getConnection());
                } catch (IOException | RuntimeException e) {
                    Log.w("SyncService", "Sync of " + resource.getName() + " failed", e);
                    success = false;
                }
            }
            boolean result = success;
            _uiDispatcher.onUiThread(() -> {
                for (Resource resource : resources) {
                    // Every collected resource is refreshed, including those whose sync failed.
                    _coreService.getResourceModelManager().refresh(resource.getId());
                }
                if (listener != null) {
                    listener.onSyncFinished(result);
                }
            });
        });
    }

    /**
     * Only each key's domain id is used.
     */
    public void startSync(@NonNull DomainKey[] domainKeys, @Nullable int[] resourceIds, @Nullable SyncListener listener, @Nullable SyncStrategy strategy) {
        int[] domainIds = new int[domainKeys.length];
        for (int i = 0; i < domainKeys.length; i++) {
            domainIds[i] = domainKeys[i].getDomainId();
        }
        startSync(domainIds, resourceIds, listener, strategy);
    }

    private static boolean contains(int[] ids, int id) {
        for (int each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }
}
