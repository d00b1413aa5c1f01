package com.pelmeria.android.model.user.address;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressList {

    @NonNull
    public List<Address> getAddresses() {
        App app = App.getInstance();
        ResourceModelManager manager = app.getResourceModelManager();
        List<Address> addresses = new ArrayList<>();
        for (String key : app.getCoreService().getStore(ResourceId.ADDRESS).getKeys()) {
            addresses.add((Address) manager.getModel(ResourceId.ADDRESS, IdentByteArray.fromKey(key)));
        }
        return addresses;
    }
}
