/*
 * Builds the default address form: four mandatory text fields, each bound by a key path into the
 * address through one shared BeanKeyValueModel. The public method delegates to a protected one,
 * which subclasses can override or call to change the field list.
 */
package com.pelmeria.android.component.account.address;

import android.content.Context;
import android.text.InputType;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.edittext.EditTextListItem;
import com.pelmeria.android.model.keyvalue.BeanKeyValueModel;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * Name, street, zip and town; the shop's layers give their own fields.
 */
@Product(path = "commerce", productId = AddressDetailFieldStrategy.class)
public class DefaultAddressDetailFieldStrategy implements AddressDetailFieldStrategy {

    /**
     * Injected by the factory when the product is created, and passed to every field builder.
     */
    @Inject private Context _context;

    public Context getContext() {
        return _context;
    }

    @Override
    public List<ListItem> buildAddressDetailFields(Address address) {
        return buildAddressDetailFieldsInternal(address);
    }

    protected List<ListItem> buildAddressDetailFieldsInternal(Address address) {
        // One model wraps the address for all four fields, so every key path resolves against the
        // same object.
        BeanKeyValueModel model = new BeanKeyValueModel(address);
        List<ListItem> items = new ArrayList<>();
        items.add(field(R.string.address_name, true, model, "person.name"));
        items.add(field(R.string.address_street, true, model, "postalAddress.street"));
        items.add(field(R.string.address_zip, true, model, "postalAddress.zip"));
        items.add(field(R.string.address_town, true, model, "postalAddress.town"));
        return items;
    }

    /**
     * Builds a text field whose input capitalises each word and whose value lives at keyPath in
     * the model, e.g. "postalAddress.zip".
     */
    private ListItem field(int labelRes, boolean mandatory, BeanKeyValueModel model, String keyPath) {
        return new EditTextListItem.Builder(_context)
                .setLabel(labelRes)
                .setMandatory(mandatory)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .setModel(model, keyPath)
                .build();
    }
}
