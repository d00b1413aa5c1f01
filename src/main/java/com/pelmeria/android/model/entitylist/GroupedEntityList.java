/*
 * Splits the filtered and sorted entities of a followed list into groups by the id a Grouper
 * gives. It keeps those groups for getGroups and flattens them back into this list's entities.
 * Grouping runs inside computeEntities, so every source, filter or comparator change regroups.
 */
package com.pelmeria.android.model.entitylist;

import android.support.annotation.NonNull;

import com.pelmeria.android.model.group.Group;
import com.pelmeria.android.model.group.Grouper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The source's entities in groups: groups in the order of their ids (comparable ids) or of their
 * first entity, entities in the source's order within a group. Its entities are the groups' in
 * that order.
 */
public class GroupedEntityList<T, G> extends EntityList<T> {

    private final Grouper<? super T, G> _grouper;
    private List<Group<G, T>> _groups = Collections.emptyList();

    public GroupedEntityList(@NonNull EntityList<T> source, @NonNull Grouper<? super T, G> grouper) {
        super(source);
        _grouper = grouper;
        updateEntitiesAndNotify();
    }

    @NonNull
    public Iterable<Group<G, T>> getGroups() {
        return _groups;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    protected List<T> computeEntities() {
        List<T> entities = super.computeEntities();
        // computeEntities first runs from the super constructor, before _grouper is set, so it
        // returns the plain entities then; the constructor's own updateEntitiesAndNotify call then
        // groups them.
        if (_grouper == null) {
            return entities;
        }
        Map<G, Group<G, T>> groups = new LinkedHashMap<>();
        for (T entity : entities) {
            G id = _grouper.getGroupId(entity);
            Group<G, T> group = groups.get(id);
            if (group == null) {
                group = new Group<>(id);
                groups.put(id, group);
            }
            group.getElements().add(entity);
        }
        List<Group<G, T>> sorted = new ArrayList<>(groups.values());
        // Only the first group's id is checked for Comparable. With ids 2, 1, 2 the groups become
        // 1 then 2, while non-comparable or null ids keep first-appearance order.
        if (!sorted.isEmpty() && sorted.get(0).getId() instanceof Comparable) {
            Collections.sort(sorted, (a, b) -> ((Comparable<G>) a.getId()).compareTo(b.getId()));
        }
        _groups = sorted;
        List<T> grouped = new ArrayList<>();
        for (Group<G, T> group : sorted) {
            grouped.addAll(group.getElements());
        }
        return Collections.unmodifiableList(grouped);
    }
}
