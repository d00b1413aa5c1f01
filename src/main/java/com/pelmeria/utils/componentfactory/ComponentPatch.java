package com.pelmeria.utils.componentfactory;

import android.support.annotation.NonNull;

/**
 * Changes a component after it has been assembled.
 */
@FunctionalInterface
public interface ComponentPatch<T> {
    void applyTo(@NonNull T component, ComponentFactory factory, AssemblyContext context);
}
