/*
 * Shows one stored address as a form. The address id arrives as an intent extra, the address model
 * is looked up by that id, and the AddressDetailFieldStrategy product created by the factory for
 * this context supplies the rows of a FormListView.
 */
package com.pelmeria.android.component.account.address;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmeria.android.common.lists.FormListView;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * The fields of one address (extra {@link #EXTRA_ADDRESS_ID}) as the AddressDetailFieldStrategy
 * product lays them out.
 */
public class AddressDetailViewController extends ViewControllerBase {

    /**
     * Key of the intent extra that holds the address id as an IdentByteArray; the delivery address
     * list sets it when a row is tapped.
     */
    public static final String EXTRA_ADDRESS_ID = "addressId";

    @Override
    public String getTitle() {
        return getString(R.string.delivery_address);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        IdentByteArray id = (IdentByteArray) getIntent().getSerializableExtra(EXTRA_ADDRESS_ID);
        Address address = (Address) getApp().getResourceModelManager().getModel(ResourceId.ADDRESS, id);
        FormListView form = new FormListView(getContext());
        form.setItems(Factory.instance.create(AddressDetailFieldStrategy.class, getContext()).buildAddressDetailFields(address));
        return form;
    }
}
