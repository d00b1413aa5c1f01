/*
 * Hears the full current contract list after each load or change.
 */
package com.pelmeria.android.model.user.contract;

import java.util.List;

public interface ContractListObserver {

    void onContractsUpdated(List<Contract> contracts);
}
