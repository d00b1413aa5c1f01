/*
 * Builds the editable rows of the wholesale address form in a fixed order. First comes a section
 * header, then the company name and, for juristic persons only, a company name attribute. After a
 * second section header come street, street attribute, zip and town. Every edit row is bound to a
 * dotted property path on a single BeanKeyValueModel that wraps the given address. Company name,
 * street, zip and town are marked mandatory, and the two attribute rows are optional.
 */
package com.pelmeria.wholesale.component.account.address;

import android.content.Context;
import android.text.InputType;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.SectionListItem;
import com.pelmeria.android.common.lists.items.edittext.EditTextListItem;
import com.pelmeria.android.component.account.address.AddressDetailFieldStrategy;
import com.pelmeria.android.component.account.address.DefaultAddressDetailFieldStrategy;
import com.pelmeria.android.model.keyvalue.BeanKeyValueModel;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.resources.person.JuristicPerson;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;

import java.util.ArrayList;
import java.util.List;

@Product(
        productId = AddressDetailFieldStrategy.class,
        path = "commerce/wholesale"
)
public class WHAddressDetailFieldStrategy extends DefaultAddressDetailFieldStrategy {

    @Override
    protected List<ListItem> buildAddressDetailFieldsInternal(Address address) {
        Context context = getContext();
        // One model wraps the address and is shared by all rows, so each property path resolves
        // against the same Address instance.
        BeanKeyValueModel model = new BeanKeyValueModel(address);
        ArrayList<ListItem> listItems = new ArrayList<>();

        // A null or non-juristic person gives false here, which leaves out the attribute row. The
        // result is 7 items instead of 8.
        boolean juristic = (address.getPerson() instanceof JuristicPerson);
        listItems.add(new SectionListItem(context));

        // The label says company name, but the row is bound to "person.name" for every person
        // type, not just juristic ones.
        EditTextListItem.Builder editBuilder = new EditTextListItem.Builder(context);
        editBuilder.setLabel(R.string.company_name);
        editBuilder.setMandatory(true);
        // Flags: plain text, capitalize each word, no suggestions. The same combination is used on
        // every row except zip.
        editBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editBuilder.setModel(model, "person.name");
        listItems.add(editBuilder.build());

        if (juristic) {
            // Each row gets a fresh builder. This attribute row never calls setMandatory, unlike
            // the name row above it.
            editBuilder = new EditTextListItem.Builder(context);
            editBuilder.setLabel(R.string.company_name_attribute);
            editBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            editBuilder.setModel(model, "person.companyNameAttribute");
            listItems.add(editBuilder.build());
        }

        // A second section header separates the person rows from the postal-address rows.
        listItems.add(new SectionListItem(context));

        editBuilder = new EditTextListItem.Builder(context);
        editBuilder.setLabel(R.string.street);
        editBuilder.setMandatory(true);
        editBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editBuilder.setModel(model, "postalAddress.street");
        listItems.add(editBuilder.build());

        editBuilder = new EditTextListItem.Builder(context);
        editBuilder.setLabel(R.string.street_attribute);
        editBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editBuilder.setModel(model, "postalAddress.streetAttribute");
        listItems.add(editBuilder.build());

        editBuilder = new EditTextListItem.Builder(context);
        editBuilder.setLabel(R.string.zip);
        editBuilder.setMandatory(true);
        // Zip leaves out the word-capitalization flag, so postal codes with letters are not
        // auto-capitalized.
        editBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editBuilder.setModel(model, "postalAddress.zip");
        listItems.add(editBuilder.build());

        editBuilder = new EditTextListItem.Builder(context);
        editBuilder.setLabel(R.string.town);
        editBuilder.setMandatory(true);
        editBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editBuilder.setModel(model, "postalAddress.town");
        listItems.add(editBuilder.build());

        return listItems;
    }
}
