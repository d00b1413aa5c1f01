package com.pelmeria.android.ifxcore.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmeria.android.component.remoting.UiDispatcher;
import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.ifxcore.store.ResourceSerializer;
import com.pelmeria.android.ifxcore.store.ResourceStore;
import com.pelmeria.android.service.core.CoreService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands out one model per resource entry and loads it: from the store while it is fresh, else from
 * the server when the resource has a URL (writing the answer to the store and to the also-update
 * resource), else from the fallback resource under the same key. Use it on the main thread.
 */
public class ResourceModelManager {

    private final CoreService _coreService;
    private final UiDispatcher _uiDispatcher = new UiDispatcher();
    private final ExecutorService _executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "ResourceModelManager");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Object> _models = new HashMap<>();
    private final Set<String> _fetching = new HashSet<>();
    private final Map<Integer, List<ResourceObserver>> _resourceObservers = new HashMap<>();

    /**
     * Hears when a resource's entries were read again: after a sync or a local change.
     */
    public interface ResourceObserver {
        void onResourceRefreshed(int resourceId);
    }

    public ResourceModelManager(@NonNull CoreService coreService) {
        _coreService = coreService;
    }

    /**
     * The model of an entry, loading it when it isn't yet; its observers hear when it is loaded.
     */
    public Object getModel(int resourceId, @NonNull Ident id) {
        return getModel(resourceId, id, -1);
    }

    /**
     * @param maxAge seconds a stored entry may have; -1: the resource's refresh age
     */
    public Object getModel(int resourceId, @NonNull Ident id, int maxAge) {
        Resource resource = _coreService.getResource(resourceId);
        String cacheKey = resourceId + "/" + id.getKey();
        Object model = _models.get(cacheKey);
        if (!ResourceModel.class.isAssignableFrom(resource.getModelClass())) {
            // The resource class serves as its own model: the stored entry as it is.
            JsonObject stored = _coreService.getStore(resourceId).get(id.getKey());
            return stored != null ? read(resource, stored) : null;
        }
        if (model == null) {
            model = newModel(resource.getModelClass());
            ((ResourceModel<?>) model).setId(id);
            _models.put(cacheKey, model);
        }
        load(resource, (ResourceModel<?>) model, maxAge < 0 ? resource.getRefreshAge() : maxAge);
        return model;
    }

    /**
     * Stores a change made on the device, to be sent by the next sync, and updates the entry's
     * model; null deletes the entry.
     */
    public void change(int resourceId, @NonNull Ident id, @Nullable Object instance) {
        _coreService.getStore(resourceId).change(id.getKey(), instance != null ? ResourceSerializer.toJson(instance) : null);
        refresh(resourceId);
    }

    public void addResourceObserver(int resourceId, @NonNull ResourceObserver observer) {
        List<ResourceObserver> observers = _resourceObservers.get(resourceId);
        if (observers == null) {
            observers = new CopyOnWriteArrayList<>();
            _resourceObservers.put(resourceId, observers);
        }
        observers.add(observer);
    }

    /**
     * Reads the loaded models of a resource from its store again and tells their observers, then
     * the resource's observers.
     */
    public void refresh(int resourceId) {
        Resource resource = _coreService.getResource(resourceId);
        String prefix = resourceId + "/";
        // A copy: observers told of a model may load other models.
        for (Map.Entry<String, Object> entry : new ArrayList<>(_models.entrySet())) {
            if (entry.getKey().startsWith(prefix)) {
                ResourceModel<?> model = (ResourceModel<?>) entry.getValue();
                JsonObject stored = _coreService.getStore(resourceId).get(model.getId().getKey());
                if (stored != null) {
                    apply(resource, model, stored);
                } else if (resource.getUrl() == null) {
                    fallbackOrUnavailable(resource, model, HttpURLConnection.HTTP_NOT_FOUND, ResourceModel.ERROR_NOT_FOUND);
                }
            }
        }
        List<ResourceObserver> observers = _resourceObservers.get(resourceId);
        if (observers != null) {
            for (ResourceObserver observer : observers) {
                observer.onResourceRefreshed(resourceId);
            }
        }
    }

    private void load(Resource resource, ResourceModel<?> model, int maxAge) {
        String key = model.getId().getKey();
        ResourceStore store = _coreService.getStore(resource.getId());
        JsonObject stored = store.get(key);
        boolean fresh = stored != null && System.currentTimeMillis() - store.getTime(key) <= maxAge * 1000L;
        if (resource.getUrl() == null || fresh) {
            if (stored != null) {
                apply(resource, model, stored);
            } else {
                fallbackOrUnavailable(resource, model, HttpURLConnection.HTTP_NOT_FOUND, ResourceModel.ERROR_NOT_FOUND);
            }
            return;
        }
        String cacheKey = resource.getId() + "/" + key;
        if (!_fetching.add(cacheKey)) {
            return;
        }
        String url = resource.getUrl() + resource.getId() + "/" + key;
        _executor.execute(() -> {
            JsonElement answer;
            try {
                answer = _coreService.getConnection().get(url);
            } catch (IOException e) {
                _uiDispatcher.onUiThread(() -> {
                    _fetching.remove(cacheKey);
                    fallbackOrUnavailable(resource, model, 0, ResourceModel.ERROR_NETWORK);
                });
                return;
            }
            if (answer != null) {
                store.put(key, answer.getAsJsonObject());
                if (resource.getAlsoUpdateResourceId() >= 0) {
                    _coreService.getStore(resource.getAlsoUpdateResourceId()).put(key, answer.getAsJsonObject());
                }
            }
            _uiDispatcher.onUiThread(() -> {
                _fetching.remove(cacheKey);
                if (answer == null) {
                    fallbackOrUnavailable(resource, model, HttpURLConnection.HTTP_NOT_FOUND, ResourceModel.ERROR_NOT_FOUND);
                    return;
                }
                apply(resource, model, answer.getAsJsonObject());
                if (resource.getAlsoUpdateResourceId() >= 0) {
                    refresh(resource.getAlsoUpdateResourceId());
                }
            });
        });
    }

    private void fallbackOrUnavailable(Resource resource, ResourceModel<?> model, int httpStatus, int error) {
        if (resource.getFallbackResourceId() >= 0) {
            Resource fallback = _coreService.getResource(resource.getFallbackResourceId());
            JsonObject stored = _coreService.getStore(fallback.getId()).get(model.getId().getKey());
            if (stored != null) {
                apply(fallback, model, stored);
                return;
            }
        }
        model.setUnavailable(httpStatus, error);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void apply(Resource resource, ResourceModel model, JsonObject stored) {
        Object instance;
        try {
            instance = read(resource, stored);
        } catch (IllegalArgumentException e) {
            model.setUnavailable(HttpURLConnection.HTTP_OK, ResourceModel.ERROR_FORMAT);
            return;
        }
        model.setInstance(instance);
    }

    private static Object read(Resource resource, JsonObject stored) {
        return ResourceSerializer.fromJson(resource.getResourceClass(), stored, resource.getFieldConfiguration() == Resource.FIELDS_STRICT);
    }

    private static Object newModel(Class<?> modelClass) {
        try {
            java.lang.reflect.Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create model " + modelClass, e);
        }
    }
}
