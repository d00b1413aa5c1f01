/*
 * Holds the user's contracts in a key-ordered map of models plus an entity list that mirrors it.
 * Nothing is read until the first call to getContractList, getContract or addObserver; init then
 * loads the map, builds the entity list and subscribes to CONTRACT refreshes. Each refresh reloads
 * the map, reusing models whose key remains, then hands one list to both the entity list and the
 * observers.
 */
package com.pelmeria.android.model.user.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's contracts, read from the CONTRACT resource when first asked for and again on each
 * change; a contract keeps its model while it stays.
 */
public class ContractList implements ResourceModelManager.ResourceObserver {

    /**
     * Keyed by each contract id's store key; the insertion order keeps the store's key order for
     * the lists.
     */
    private final Map<String, Contract> _contracts = new LinkedHashMap<>();
    private final List<ContractListObserver> _observers = new CopyOnWriteArrayList<>();
    private EntityList<Contract> _entityList;

    @NonNull
    public EntityList<Contract> getContractList() {
        init();
        return _entityList;
    }

    @Nullable
    public Contract getContract(@NonNull IdentByteArray id) {
        init();
        // Null when no stored contract has this id.
        return _contracts.get(id.getKey());
    }

    /**
     * @param notifyNow also tell the observer of the current contracts at once
     */
    public void addObserver(@NonNull ContractListObserver observer, boolean notifyNow) {
        init();
        if (!_observers.contains(observer)) {
            _observers.add(observer);
        }
        if (notifyNow) {
            // Passes a copy of the values, so the observer cannot change the map.
            observer.onContractsUpdated(new ArrayList<>(_contracts.values()));
        }
    }

    public void removeObserver(ContractListObserver observer) {
        _observers.remove(observer);
    }

    @Override
    public void onResourceRefreshed(int resourceId) {
        // Reloads first so the entity list and the observers see the new contracts.
        load();
        List<Contract> contracts = new ArrayList<>(_contracts.values());
        _entityList.setEntities(contracts);
        for (ContractListObserver observer : _observers) {
            observer.onContractsUpdated(contracts);
        }
    }

    private void init() {
        if (_entityList == null) {
            load();
            // Built after load so it starts with the current contracts; a non-null _entityList
            // marks the list as initialised, so registration happens once.
            _entityList = new EntityList<>(_contracts.values().toArray(new Contract[0]));
            App.getInstance().getResourceModelManager().addResourceObserver(ResourceId.CONTRACT, this);
        }
    }

    private void load() {
        // A copy of the old models, so a contract that is still stored keeps its Contract object
        // while the map is rebuilt in store order; keys gone from the store drop out.
        Map<String, Contract> loaded = new LinkedHashMap<>(_contracts);
        _contracts.clear();
        ResourceModelManager manager = App.getInstance().getResourceModelManager();
        for (String key : App.getInstance().getCoreService().getStore(ResourceId.CONTRACT).getKeys()) {
            com.pelmeria.android.resources.contract.Contract stored =
                    (com.pelmeria.android.resources.contract.Contract) manager.getModel(ResourceId.CONTRACT, IdentByteArray.fromKey(key));
            Contract contract = loaded.get(key);
            if (contract == null) {
                contract = Contract.of(stored);
            } else {
                contract.setInstance(stored);
            }
            _contracts.put(key, contract);
        }
    }
}
