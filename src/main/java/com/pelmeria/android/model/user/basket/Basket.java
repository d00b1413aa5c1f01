/*
 * Keeps the basket's positions in step with the BASKET resource and derives its total value. The
 * constructor registers for BASKET refreshes and then loads; each refresh reloads and reuses
 * position objects by key. save writes only changed entries and removes missing ones, then
 * refreshes, which reloads. Value tracking starts with the first value observer, and any price
 * update or failure recomputes the sum.
 */
package com.pelmeria.android.model.user.basket;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.ifxcore.store.ResourceSerializer;
import com.pelmeria.android.ifxcore.store.ResourceStore;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.price.DefaultPriceValue;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.PriceObserver;
import com.pelmeria.android.model.shop.price.PriceValue;
import com.pelmeria.android.model.user.lists.PositionList;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's basket: one entry of the BASKET resource per position. It reads its positions again
 * whenever the resource changes (a sync or a save); a position keeps its model while it stays.
 */
public class Basket extends PositionList implements ResourceModelManager.ResourceObserver, PriceObserver {

    private final List<BasketValueObserver> _valueObservers = new CopyOnWriteArrayList<>();
    /**
     * Parallel to _quantities: index i holds the price observable and quantity of the same
     * standard article position, both rebuilt together by observePrices.
     */
    private final List<Price.Observable> _prices = new ArrayList<>();
    private final List<Integer> _quantities = new ArrayList<>();

    public Basket() {
        App.getInstance().getResourceModelManager().addResourceObserver(ResourceId.BASKET, this);
        load();
    }

    /**
     * Stores the added, changed and deleted positions, to be sent by the next sync of the user
     * domain.
     */
    @Override
    public void save() {
        ResourceStore store = App.getInstance().getCoreService().getStore(ResourceId.BASKET);
        // Starts as every stored key; the keys of current positions are removed below, so what
        // remains belongs to positions no longer in the basket.
        Set<String> deleted = new LinkedHashSet<>(store.getKeys());
        for (Position position : _positions) {
            String key = position.getId().getKey();
            JsonObject json = ResourceSerializer.toJson(position.getPosition());
            // Compares serialized JSON so unchanged positions are not written again.
            if (!json.equals(store.get(key))) {
                store.change(key, json);
            }
            deleted.remove(key);
        }
        for (String key : deleted) {
            // Writing null removes the entry of a position that left the basket.
            store.change(key, null);
        }
        // The refresh reaches onResourceRefreshed, which reloads _positions from the store.
        App.getInstance().getResourceModelManager().refresh(ResourceId.BASKET);
    }

    @Override
    public void onResourceRefreshed(int resourceId) {
        load();
    }

    // region Value

    /**
     * The observer hears the basket's value, the sum of its positions' prices, after each change of
     * the positions or their prices.
     *
     * @param notifyNow also tell the observer of the current value at once
     */
    public void addBasketValueObserver(@NonNull BasketValueObserver observer, boolean notifyNow) {
        // The first observer starts price tracking; with none registered, load skips it, so prices
        // are not fetched for nobody.
        if (_valueObservers.isEmpty()) {
            observePrices();
        }
        if (!_valueObservers.contains(observer)) {
            _valueObservers.add(observer);
        }
        if (notifyNow) {
            observer.onBasketValueUpdated(getValue());
        }
    }

    public void removeBasketValueObserver(BasketValueObserver observer) {
        _valueObservers.remove(observer);
    }

    /**
     * Null while a price is loading; an unavailable price counts as nothing.
     */
    private PriceValue getValue() {
        double sum = 0;
        // Used when no price is available; otherwise each available price overwrites it, so the
        // last one wins.
        String currency = "EUR";
        for (int i = 0; i < _prices.size(); i++) {
            Price price = _prices.get(i).getUnsafeModel();
            if (price.isLoading()) {
                // One loading price makes the whole value unknown, and observers get null until it
                // settles.
                return null;
            }
            if (price.isAvailable()) {
                // For example, position totals of 7.50 and 2.40 give a value of 9.90.
                sum += price.getTotalValue(_quantities.get(i)).getAmount();
                currency = price.getInstance().getCurrency();
            }
        }
        return new DefaultPriceValue(sum, currency);
    }

    /**
     * Detaches from the old prices first so a reload leaves no stale subscriptions, then rebuilds
     * both lists in step; positions of other kinds add neither a price nor a quantity.
     */
    private void observePrices() {
        for (Price.Observable price : _prices) {
            price.removeObserver(this);
        }
        _prices.clear();
        _quantities.clear();
        for (Position position : _positions) {
            if (position instanceof StandardArticlePosition) {
                _prices.add(((StandardArticlePosition) position).getArticleObservable().loadPrice());
                _quantities.add(position.getQuantity());
            }
        }
        for (Price.Observable price : new ArrayList<>(_prices)) {
            // Subscribes without an immediate call; callers notify once the lists are complete.
            price.addObserver(this, false);
        }
    }

    private void notifyValueUpdated() {
        PriceValue value = getValue();
        for (BasketValueObserver observer : _valueObservers) {
            observer.onBasketValueUpdated(value);
        }
    }

    @Override
    public void onPriceUpdated(Price price) {
        notifyValueUpdated();
    }

    @Override
    public void onPriceUnavailable(Ident32 priceId, int httpStatus, int errorCode) {
        notifyValueUpdated();
    }

    // endregion

    private void load() {
        // Indexes the current positions by key so positions that are still stored keep their
        // object across the reload.
        Map<String, Position> loaded = new HashMap<>();
        for (Position position : _positions) {
            loaded.put(position.getId().getKey(), position);
        }
        _positions.clear();
        ResourceModelManager manager = App.getInstance().getResourceModelManager();
        for (String key : App.getInstance().getCoreService().getStore(ResourceId.BASKET).getKeys()) {
            com.pelmeria.android.resources.position.Position stored =
                    (com.pelmeria.android.resources.position.Position) manager.getModel(ResourceId.BASKET, IdentByteArray.fromKey(key));
            Position position = loaded.get(key);
            if (position == null) {
                // A new key gets a fresh position; an existing one has its stored instance
                // replaced in place.
                position = StandardArticlePosition.of(stored);
            } else {
                position.setInstance(stored);
            }
            _positions.add(position);
        }
        // List listeners are told first; value observers only after the prices are re-observed,
        // since quantities may have changed.
        notifyListUpdated();
        if (!_valueObservers.isEmpty()) {
            observePrices();
            notifyValueUpdated();
        }
    }
}
