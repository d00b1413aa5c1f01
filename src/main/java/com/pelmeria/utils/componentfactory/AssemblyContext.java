package com.pelmeria.utils.componentfactory;

import java.util.List;

public interface AssemblyContext {
    /**
     * @return true if the id is one of the enclosing creations (not the current one)
     */
    boolean isChildOf(Class<?> productId);

    /**
     * @return the product ids from the outermost creation down to the current one; a size of 1
     * means a top level creation
     */
    List<Class<?>> getProductIdHierarchy();
}
