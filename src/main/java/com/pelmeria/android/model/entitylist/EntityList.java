package com.pelmeria.android.model.entitylist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.model.filter.TextFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A filtered and sorted view of entities: its own, or those of a source list it follows. Its
 * observers hear whenever the source, the filter or the comparator changes.
 */
public class EntityList<T> {

    private List<T> _sourceEntities;
    private final EntityList<T> _source;
    private TextFilter<? super T> _filter;
    private Comparator<? super T> _comparator;
    private List<T> _entities = Collections.emptyList();
    private final List<EntityListObserver<T>> _observers = new CopyOnWriteArrayList<>();

    public EntityList(@NonNull T[] entities) {
        _source = null;
        _sourceEntities = new ArrayList<>(Arrays.asList(entities));
        _entities = computeEntities();
    }

    /**
     * A view of the source's entities that follows the source.
     */
    public EntityList(@NonNull EntityList<T> source) {
        _source = source;
        _entities = computeEntities();
        source.addObserver(list -> updateEntitiesAndNotify(), false);
    }

    /**
     * Replaces the entities of a list that has no source, and tells the observers.
     */
    public void setEntities(@NonNull List<T> entities) {
        _sourceEntities = new ArrayList<>(entities);
        updateEntitiesAndNotify();
    }

    /**
     * The entities that pass the filter, in the comparator's order.
     */
    @NonNull
    public List<T> getEntities() {
        return _entities;
    }

    /**
     * @param filter null: all entities
     */
    public void setFilter(@Nullable TextFilter<? super T> filter) {
        _filter = filter;
        updateEntitiesAndNotify();
    }

    /**
     * @param comparator null: the source's order
     */
    public void setComparator(@Nullable Comparator<? super T> comparator) {
        _comparator = comparator;
        updateEntitiesAndNotify();
    }

    /**
     * @param notifyNow also tell the observer of the current entities at once
     */
    public void addObserver(@NonNull EntityListObserver<T> observer, boolean notifyNow) {
        if (!_observers.contains(observer)) {
            _observers.add(observer);
        }
        if (notifyNow) {
            observer.onEntityListUpdated(this);
        }
    }

    public void removeObserver(EntityListObserver<T> observer) {
        _observers.remove(observer);
    }

    /**
     * Filters and sorts the entities again and tells the observers.
     */
    protected void updateEntitiesAndNotify() {
        _entities = computeEntities();
        for (EntityListObserver<T> observer : _observers) {
            observer.onEntityListUpdated(this);
        }
    }

    /**
     * The entities before filter and order: the source's, or this list's own.
     */
    @NonNull
    protected List<T> getSourceEntities() {
        return _source != null ? _source.getEntities() : _sourceEntities;
    }

    /**
     * Filters and sorts the source entities. Also called while this list is constructed.
     */
    @NonNull
    protected List<T> computeEntities() {
        List<T> entities = new ArrayList<>();
        for (T entity : getSourceEntities()) {
            if (_filter == null || _filter.matches(entity)) {
                entities.add(entity);
            }
        }
        if (_comparator != null) {
            Collections.sort(entities, _comparator);
        }
        return Collections.unmodifiableList(entities);
    }
}
