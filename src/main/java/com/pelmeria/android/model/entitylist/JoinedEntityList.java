/*
 * Joins two lists by reusing the source machinery. The first list is the normal source, the second
 * is appended in getSourceEntities, and a change to either one triggers a recompute.
 */
package com.pelmeria.android.model.entitylist;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The entities of one list followed by those of another, following both.
 */
public class JoinedEntityList<T> extends EntityList<T> {

    private final EntityList<T> _second;

    public JoinedEntityList(@NonNull EntityList<T> first, @NonNull EntityList<T> second) {
        super(first);
        _second = second;
        second.addObserver(list -> updateEntitiesAndNotify(), false);
        updateEntitiesAndNotify();
    }

    @NonNull
    @Override
    protected List<T> getSourceEntities() {
        List<T> entities = new ArrayList<>(super.getSourceEntities());
        // The super constructor computes entities before _second is set, so only the first list is
        // used at that point.
        if (_second != null) {
            entities.addAll(_second.getEntities());
        }
        return entities;
    }
}
