package com.pelmeria.android.model.group;

/**
 * Tells which group an entity belongs to.
 */
public interface Grouper<T, G> {

    G getGroupId(T entity);
}
