/*
 * Callback through which code hears that the selected contract has a new value.
 */
package com.pelmeria.android.model.user.contract;

public interface SelectedContractObserver {

    void onSelectedContractUpdated(SelectedContract selectedContract);
}
