/*
 * Builds address models for every key in the ADDRESS resource store, anew on each call to
 * getAddresses. The entity list is built lazily from the available addresses only. Building it
 * also registers this object for ADDRESS refreshes, and after that each refresh replaces the
 * list's entities.
 */
package com.pelmeria.android.model.user.address;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressList implements ResourceModelManager.ResourceObserver {

    private EntityList<Address> _entityList;

    @NonNull
    public List<Address> getAddresses() {
        App app = App.getInstance();
        ResourceModelManager manager = app.getResourceModelManager();
        List<Address> addresses = new ArrayList<>();
        // Each store key is turned back into an id for the model manager, so the list follows the
        // order the store gives its keys.
        for (String key : app.getCoreService().getStore(ResourceId.ADDRESS).getKeys()) {
            addresses.add((Address) manager.getModel(ResourceId.ADDRESS, IdentByteArray.fromKey(key)));
        }
        return addresses;
    }

    /**
     * The addresses that can be shown, following each sync.
     */
    @NonNull
    public EntityList<Address> getEntityList() {
        if (_entityList == null) {
            _entityList = new EntityList<>(getAvailableAddresses().toArray(new Address[0]));
            App.getInstance().getResourceModelManager().addResourceObserver(ResourceId.ADDRESS, this);
        }
        return _entityList;
    }

    @Override
    public void onResourceRefreshed(int resourceId) {
        // Runs only after getEntityList has registered this observer, so _entityList is already
        // set.
        _entityList.setEntities(getAvailableAddresses());
    }

    private List<Address> getAvailableAddresses() {
        List<Address> addresses = new ArrayList<>();
        for (Address address : getAddresses()) {
            if (address.isAvailable()) {
                addresses.add(address);
            }
        }
        return addresses;
    }
}
