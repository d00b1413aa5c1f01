package com.pelmeria.wholesale.component.contract;

import android.content.Context;

import com.pelmeria.android.model.group.Grouper;
import com.pelmeria.android.model.user.contract.Contract;

/**
 * Puts the contracts of the contract selection into titled groups.
 */
public interface ContractGrouper extends Grouper<Contract, Integer> {

    /**
     * The title of a group; null: none.
     */
    String getTitle(Context context, int groupId);
}
