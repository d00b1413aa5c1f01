/*
 * Turns a contract into the list items of its detail form: a section item, then one mandatory text
 * field bound to the contract's name through a bean key-value model.
 */
package com.pelmeria.wholesale.component.account.contract;

import android.content.Context;
import android.text.InputType;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.SectionListItem;
import com.pelmeria.android.common.lists.items.edittext.EditTextListItem;
import com.pelmeria.android.model.keyvalue.BeanKeyValueModel;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.wholesale.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The form fields of a contract: its name, which is mandatory.
 */
public class WHContractFieldFactory {

    private final Context _context;

    public WHContractFieldFactory(Context context) {
        _context = context;
    }

    public List<ListItem> buildContractDetailFields(Contract contract) {
        // The field edits the contract through this model, and the key "name" passed below selects
        // which contract property it reads and writes.
        BeanKeyValueModel model = new BeanKeyValueModel(contract);
        List<ListItem> items = new ArrayList<>();
        items.add(new SectionListItem(_context));
        // The input type combines the plain text class with the sentence-capitalisation flag, so
        // the keyboard capitalises the start of each sentence in the name.
        items.add(new EditTextListItem.Builder(_context)
                .setLabel(R.string.contract_name)
                .setMandatory(true)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .setModel(model, "name")
                .build());
        return items;
    }
}
