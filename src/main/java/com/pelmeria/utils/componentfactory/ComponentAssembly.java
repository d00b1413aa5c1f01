package com.pelmeria.utils.componentfactory;

import android.support.annotation.NonNull;

/**
 * Implemented by components that build their parts after creation and injection.
 */
public interface ComponentAssembly {
    void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context);
}
