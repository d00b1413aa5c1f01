/*
 * Builds the editable address form as six text rows, each bound through a shared BeanKeyValueModel
 * to a property path on the given Address. The rows are location (bound to person.name), zip,
 * street number, street attribute, street and town, in that order. Zip, street and town are
 * mandatory. Each row's input flags choose the keyboard class and capitalization.
 */
package com.pelmeria.sonepar.nl.component.account.address;

import android.content.Context;
import android.text.InputType;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.edittext.EditTextListItem;
import com.pelmeria.android.component.account.address.AddressDetailFieldStrategy;
import com.pelmeria.android.component.account.address.DefaultAddressDetailFieldStrategy;
import com.pelmeria.android.model.keyvalue.BeanKeyValueModel;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.sonepar.nl.SoneparNLProducts;
import com.pelmeria.utils.componentfactory.Product;

import java.util.ArrayList;
import java.util.List;

@Product(path = SoneparNLProducts.PATH, productId = AddressDetailFieldStrategy.class)
public class SoneparNLAddressDetailFieldStrategy extends DefaultAddressDetailFieldStrategy {

    // region Overrides

    @Override
    protected List<ListItem> buildAddressDetailFieldsInternal(Address address) {
        Context context = getContext();
        // One model wraps the address and is shared by every row, so each row's property path
        // resolves against the same Address object.
        BeanKeyValueModel model = new BeanKeyValueModel(address);
        List<ListItem> list = new ArrayList<>();
        EditTextListItem.Builder b;

        // Each row starts from a new Builder instead of reusing the previous row's one.
        b = new EditTextListItem.Builder(context);
        b.setLabel(R.string.location);
        b.setMandatory(false);
        b.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // The location row is bound to the person's name, not to a postal address field.
        b.setModel(model, "person.name");
        list.add(b.build());

        b = new EditTextListItem.Builder(context);
        b.setLabel(R.string.zip);
        b.setMandatory(true);
        // Zip uses the text class, and unlike the street and town rows it has no capitalization
        // flag.
        b.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        b.setModel(model, "postalAddress.zip");
        list.add(b.build());

        b = new EditTextListItem.Builder(context);
        b.setLabel(R.string.street_number);
        b.setMandatory(false);
        // TYPE_CLASS_NUMBER selects a numeric keyboard for this row only; the other five rows use
        // the text class.
        b.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        b.setModel(model, "postalAddress.streetNumber");
        list.add(b.build());

        b = new EditTextListItem.Builder(context);
        b.setLabel(R.string.street_number_attribute);
        b.setMandatory(false);
        b.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        b.setModel(model, "postalAddress.streetAttribute");
        list.add(b.build());

        b = new EditTextListItem.Builder(context);
        b.setLabel(R.string.street);
        b.setMandatory(true);
        b.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        b.setModel(model, "postalAddress.street");
        list.add(b.build());


        b = new EditTextListItem.Builder(context);
        b.setLabel(R.string.town);
        b.setMandatory(true);
        b.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        b.setModel(model, "postalAddress.town");
        list.add(b.build());

        return list;
    }

    // endregion

}
