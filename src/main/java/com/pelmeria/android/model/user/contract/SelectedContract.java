package com.pelmeria.android.model.user.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;

/**
 * Which contract the user works on; none so far.
 */
public class SelectedContract {

    @Nullable
    public IdentByteArray getSelectedContractId() {
        return null;
    }

    /**
     * The selected contract; null when none is selected.
     */
    @Nullable
    public Contract.Observable getContract() {
        return null;
    }

    /**
     * @param notifyNow also tell the observer of the selection at once
     */
    public void addObserver(@NonNull SelectedContractObserver observer, boolean notifyNow) {
        if (notifyNow) {
            observer.onSelectedContractUpdated(this);
        }
    }
}
