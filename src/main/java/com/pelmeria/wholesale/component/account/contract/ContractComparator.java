/*
 * Handles null names before compareToIgnoreCase, so that call only ever sees two non-null names.
 */
package com.pelmeria.wholesale.component.account.contract;

import com.pelmeria.android.model.user.contract.Contract;

import java.util.Comparator;

/**
 * Contracts by name, ignoring case; those without a name last.
 */
public class ContractComparator implements Comparator<Contract> {

    @Override
    public int compare(Contract a, Contract b) {
        String nameA = a.getName();
        String nameB = b.getName();
        if (nameA == null || nameB == null) {
            // A null name counts as greater: (null, "B") gives 1, ("A", null) gives -1, and two
            // nulls give 0.
            return nameA == null ? (nameB == null ? 0 : 1) : -1;
        }
        return nameA.compareToIgnoreCase(nameB);
    }
}
