package com.pelmeria.android.model.user.lists;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.model.user.position.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Positions of the user: added and deleted in memory, kept by {@link #save()}, after which the
 * observers hear of the list.
 */
public abstract class PositionList {

    protected final List<Position> _positions = new ArrayList<>();
    private final List<ListObserver> _observers = new CopyOnWriteArrayList<>();

    @NonNull
    public List<Position> getPositions() {
        return Collections.unmodifiableList(new ArrayList<>(_positions));
    }

    public boolean isEmpty() {
        return _positions.isEmpty();
    }

    /**
     * Appends a position; {@link com.pelmeria.android.model.user.lists.addpositionstrategy.AddPositionStrategy}
     * decides whether an article becomes a new position.
     */
    public void addPosition(@NonNull Position position) {
        _positions.add(position);
    }

    /**
     * Deletes the positions with the ids of these.
     */
    public void deletePositions(@NonNull List<Position> positions) {
        Set<Ident> ids = new HashSet<>();
        for (Position position : positions) {
            ids.add(position.getId());
        }
        for (int i = _positions.size() - 1; i >= 0; i--) {
            if (ids.contains(_positions.get(i).getId())) {
                _positions.remove(i);
            }
        }
    }

    /**
     * Keeps the positions as they are now.
     */
    public abstract void save();

    /**
     * @param notifyNow also tell the observer of the list at once
     */
    public void addObserver(@NonNull ListObserver observer, boolean notifyNow) {
        if (!_observers.contains(observer)) {
            _observers.add(observer);
        }
        if (notifyNow) {
            observer.onListUpdated(this);
        }
    }

    public void removeObserver(ListObserver observer) {
        _observers.remove(observer);
    }

    protected void notifyListUpdated() {
        for (ListObserver observer : _observers) {
            observer.onListUpdated(this);
        }
    }
}
