package com.pelmeria.utils.componentfactory;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects product registrations by path, product id and form factor. A later registration for
 * the same path, id and form factor replaces the earlier one.
 */
public class TreeProductRepositoryBuilder {
    private final Map<ProductPath, Map<Class<?>, Map<FormFactor, DefaultProductFactory<?>>>> _products = new HashMap<>();

    /**
     * Registers the factory for the id under the path, for any form factor.
     */
    @SuppressWarnings("rawtypes")
    public <T> void add(@NonNull ProductPath path, @NonNull Class<T> productId, @NonNull DefaultProductFactory factory) {
        add(path, productId, FormFactor.ANY, factory);
    }

    @SuppressWarnings("rawtypes")
    public <T> void add(@NonNull String path, @NonNull Class<T> productId, @NonNull DefaultProductFactory factory) {
        add(new ProductPath(path), productId, FormFactor.ANY, factory);
    }

    void add(@NonNull ProductPath path, @NonNull Class<?> productId, @NonNull FormFactor formFactor,
             @NonNull DefaultProductFactory<?> factory) {
        _products.computeIfAbsent(path, p -> new HashMap<>())
                .computeIfAbsent(productId, id -> new EnumMap<>(FormFactor.class))
                .put(formFactor, factory);
    }

    /**
     * Walks from the path up through its parents. At one level an entry for the form factor
     * beats an ANY entry; entries for other form factors are skipped.
     */
    @Nullable
    DefaultProductFactory<?> find(@NonNull ProductPath path, @NonNull Class<?> productId, @NonNull FormFactor formFactor) {
        for (ProductPath p = path; p != null; p = p.getParent()) {
            Map<Class<?>, Map<FormFactor, DefaultProductFactory<?>>> level = _products.get(p);
            Map<FormFactor, DefaultProductFactory<?>> entries = level == null ? null : level.get(productId);
            if (entries == null) {
                continue;
            }
            DefaultProductFactory<?> factory = entries.get(formFactor);
            if (factory == null) {
                factory = entries.get(FormFactor.ANY);
            }
            if (factory != null) {
                return factory;
            }
        }
        return null;
    }
}
