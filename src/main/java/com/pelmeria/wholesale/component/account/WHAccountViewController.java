/*
 * Extends the default account screen with a contracts entry. addEntries appends it after all
 * inherited entries, but only when the signed-in user holds the contract read permission.
 * onEntryClicked opens the contract screen for that id and passes every other id to the
 * superclass.
 */
package com.pelmeria.wholesale.component.account;

import android.support.annotation.NonNull;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.component.account.AccountViewController;
import com.pelmeria.android.component.account.DefaultAccountViewController;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.account.contract.WHContractViewController;

import java.util.List;

/**
 * The account's entries with the user's contracts, for a role that may read them.
 */
@Product(path = "commerce/wholesale", productId = AccountViewController.class)
public class WHAccountViewController extends DefaultAccountViewController {

    /**
     * Must differ from the entry ids the superclass uses; otherwise clicks on that entry would be
     * taken here instead of reaching the superclass.
     */
    protected static final int ENTRY_CONTRACTS = 10;

    @Override
    protected void addEntries(@NonNull List<ListItem> entries) {
        super.addEntries(entries);
        if (getApp().getSignedInUser().hasPermission(Permission.READ_CONTRACT)) {
            entries.add(createEntry(R.string.contracts, ENTRY_CONTRACTS));
        }
    }

    @Override
    protected void onEntryClicked(int id) {
        if (id == ENTRY_CONTRACTS) {
            open(WHContractViewController.class);
        } else {
            super.onEntryClicked(id);
        }
    }
}
