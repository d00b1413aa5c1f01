/*
 * Keeps one SelectionModel per entity of an EntityList and acts as their owner. It observes the
 * list and rebuilds the model map on each change, reusing the models of entities still present,
 * then runs the initial selection and notifies its own observers. As owner it hears every
 * selection change, enforces single choice and forwards the change to its observers. Models are
 * keyed by identity, so equal but distinct entities get separate models.
 */
package com.pelmeria.android.model.entitylist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.lists.InitialSelectionStrategy;
import com.pelmeria.android.model.selection.ChoiceMode;
import com.pelmeria.android.model.selection.SelectionModel;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A selection model per entity of a list, following the list; an entity keeps its model while it
 * stays. When nothing is selected the initial selection strategy, if any, selects.
 */
public class SelectionEntityList<T> implements EntityListObserver<T>, SelectionModel.Owner<T> {

    private final EntityList<T> _entityList;
    private final ChoiceMode _choiceMode;
    private final List<SelectionEntityListObserver<T>> _observers = new CopyOnWriteArrayList<>();
    /**
     * Because this is an IdentityHashMap, an entity keeps its model only while the list still
     * holds the very same object.
     */
    private Map<T, SelectionModel<T>> _models = new IdentityHashMap<>();
    private List<SelectionModel<T>> _modelList = new ArrayList<>();
    private InitialSelectionStrategy<T> _initialSelectionStrategy;

    public SelectionEntityList(@NonNull EntityList<T> entityList, @NonNull ChoiceMode choiceMode) {
        _entityList = entityList;
        _choiceMode = choiceMode;
        // Models are built before registering, and registration passes false, since the models
        // already match the current entities.
        updateModels();
        entityList.addObserver(this, false);
    }

    @NonNull
    public EntityList<T> getEntityList() {
        return _entityList;
    }

    /**
     * The models in the list's order.
     */
    @NonNull
    public List<SelectionModel<T>> getSelectionModels() {
        return _modelList;
    }

    /**
     * Returns null for an entity that is not in the list, or for an equal but different instance.
     */
    public SelectionModel<T> getSelectionModel(T entity) {
        return _models.get(entity);
    }

    /**
     * The first selected model; null when none is.
     */
    @Nullable
    public SelectionModel<T> getSelectedModel() {
        for (SelectionModel<T> model : _modelList) {
            if (model.isSelected()) {
                return model;
            }
        }
        return null;
    }

    @NonNull
    public List<T> getSelectedEntities() {
        List<T> selected = new ArrayList<>();
        for (SelectionModel<T> model : _modelList) {
            if (model.isSelected()) {
                selected.add(model.getObject());
            }
        }
        return selected;
    }

    /**
     * Applied now and after each change of the list, whenever nothing is selected.
     */
    public void setInitialSelectionStrategy(@Nullable InitialSelectionStrategy<T> strategy) {
        _initialSelectionStrategy = strategy;
        // Runs at once against the current models if nothing is selected.
        doInitialSelection();
    }

    /**
     * @param notifyNow also tell the observer at once
     */
    public void addSelectionObserver(@NonNull SelectionEntityListObserver<T> observer, boolean notifyNow) {
        if (!_observers.contains(observer)) {
            _observers.add(observer);
        }
        if (notifyNow) {
            observer.onSelectionUpdated(this);
        }
    }

    public void removeSelectionObserver(SelectionEntityListObserver<T> observer) {
        _observers.remove(observer);
    }

    @Override
    public void onEntityListUpdated(EntityList<T> list) {
        // Order matters here. Models must match the new entities before the initial selection
        // looks at them, and observers hear only after both steps.
        updateModels();
        doInitialSelection();
        notifyObservers();
    }

    @Override
    public void onSelectionChanged(@NonNull SelectionModel<T> model) {
        // Deselecting the others re-enters this method for each model that was selected. Those
        // calls skip the loop and only notify, so observers can hear several times for one
        // selection.
        if (_choiceMode == ChoiceMode.SINGLE && model.isSelected()) {
            for (SelectionModel<T> other : _modelList) {
                if (other != model) {
                    other.setSelected(false);
                }
            }
        }
        notifyObservers();
    }

    private void updateModels() {
        Map<T, SelectionModel<T>> models = new IdentityHashMap<>();
        List<SelectionModel<T>> modelList = new ArrayList<>();
        for (T entity : _entityList.getEntities()) {
            // The old model is reused for the same entity object so its selection survives the
            // update; models of entities that left are dropped.
            SelectionModel<T> model = _models.get(entity);
            if (model == null) {
                model = new SelectionModel<>(entity, _choiceMode, this);
            }
            models.put(entity, model);
            modelList.add(model);
        }
        _models = models;
        _modelList = modelList;
    }

    private void doInitialSelection() {
        // Skipped while any model is selected, so an existing selection is kept.
        if (_initialSelectionStrategy != null && getSelectedModel() == null) {
            _initialSelectionStrategy.doInitialSelection(_modelList);
        }
    }

    private void notifyObservers() {
        // The CopyOnWriteArrayList lets observers remove themselves during this loop.
        for (SelectionEntityListObserver<T> observer : _observers) {
            observer.onSelectionUpdated(this);
        }
    }
}
