package com.pelmeria.android.model.selection;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether one entity is selected. Its observers hear each change.
 */
public class SelectionModel<T> {

    public interface Observer {

        void onSelectionChanged(@NonNull SelectionModel<?> model);
    }

    /**
     * Told of each change, before the observers; it may deselect other models.
     */
    public interface Owner<T> {

        void onSelectionChanged(@NonNull SelectionModel<T> model);
    }

    private final T _object;
    private final ChoiceMode _choiceMode;
    private final Owner<T> _owner;
    private final List<Observer> _observers = new CopyOnWriteArrayList<>();
    private boolean _selected;

    public SelectionModel(T object, @NonNull ChoiceMode choiceMode, Owner<T> owner) {
        _object = object;
        _choiceMode = choiceMode;
        _owner = owner;
    }

    public T getObject() {
        return _object;
    }

    public boolean isSelected() {
        return _selected;
    }

    public void setSelected(boolean selected) {
        if (_selected == selected) {
            return;
        }
        _selected = selected;
        if (_owner != null) {
            _owner.onSelectionChanged(this);
        }
        for (Observer observer : _observers) {
            observer.onSelectionChanged(this);
        }
    }

    /**
     * In SINGLE mode a selected model stays selected.
     */
    public void toggleSelection() {
        if (_choiceMode == ChoiceMode.SINGLE) {
            setSelected(true);
        } else {
            setSelected(!_selected);
        }
    }

    /**
     * @param notifyNow also tell the observer of the current state at once
     */
    public void addObserver(@NonNull Observer observer, boolean notifyNow) {
        if (!_observers.contains(observer)) {
            _observers.add(observer);
        }
        if (notifyNow) {
            observer.onSelectionChanged(this);
        }
    }

    public void removeObserver(Observer observer) {
        _observers.remove(observer);
    }
}
