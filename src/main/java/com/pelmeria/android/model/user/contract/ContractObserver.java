/*
 * Hears a contract model when its observable reports it updated.
 */
package com.pelmeria.android.model.user.contract;

public interface ContractObserver {

    void onContractUpdated(Contract contract);
}
