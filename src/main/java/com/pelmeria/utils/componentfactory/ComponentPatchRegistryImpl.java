/*
 * Keeps patches with the types they target, each held at the same index in two parallel lists.
 * applyTo gives a component to each patch whose type it matches.
 */
package com.pelmeria.utils.componentfactory;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ComponentPatchRegistryImpl {
    /**
     * _types.get(i) belongs to _patches.get(i). add appends to both lists to keep them aligned.
     */
    private final List<Class<?>> _types = new ArrayList<>();
    private final List<ComponentPatch<?>> _patches = new ArrayList<>();

    /**
     * Applies the patch, in registration order, to every created component that is an
     * instance of the type.
     */
    public <T> void add(@NonNull Class<T> type, @NonNull ComponentPatch<? super T> patch) {
        _types.add(type);
        _patches.add(patch);
    }

    @SuppressWarnings("unchecked")
    void applyTo(@NonNull Object component, ComponentFactory factory, AssemblyContext context) {
        for (int i = 0; i < _types.size(); i++) {
            // isInstance also matches subclasses and implementors, so one component can receive
            // several patches, in registration order.
            if (_types.get(i).isInstance(component)) {
                ((ComponentPatch<Object>) _patches.get(i)).applyTo(component, factory, context);
            }
        }
    }
}
