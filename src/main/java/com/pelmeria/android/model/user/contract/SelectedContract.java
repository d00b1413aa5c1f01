package com.pelmeria.android.model.user.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.ResourceId;

/**
 * Which contract the user works on: the one entry of the SELECTEDCONTRACT resource, kept on the
 * device only. Unavailable until a selection is saved; then none is selected.
 */
public class SelectedContract extends ResourceModel<com.pelmeria.android.resources.contract.SelectedContract> {

    /** The key of the one entry. */
    public static final Ident32 IDENT = new Ident32(0);

    private final Observable _observable = new Observable(this);
    private IdentByteArray _pendingContractId;
    private boolean _pending;

    @Nullable
    public IdentByteArray getSelectedContractId() {
        if (_pending) {
            return _pendingContractId;
        }
        return isAvailable() ? getInstance().getSelectedContractId() : null;
    }

    /**
     * @param contractId null: no contract; kept by {@link #save()}
     */
    public void setSelectedContractId(@Nullable IdentByteArray contractId) {
        _pendingContractId = contractId;
        _pending = true;
    }

    /**
     * The selected contract of the user's contract list; null when none is selected or it is gone.
     */
    @Nullable
    public Contract.Observable getContract() {
        IdentByteArray id = getSelectedContractId();
        Contract contract = id != null ? App.getInstance().getSignedInUser().getContractList().getContract(id) : null;
        return contract != null ? contract.getObservable() : null;
    }

    /**
     * Keeps the selection on the device and tells the observers.
     */
    public void save() {
        IdentByteArray contractId = getSelectedContractId();
        _pending = false;
        App.getInstance().getResourceModelManager().change(ResourceId.SELECTEDCONTRACT, IDENT,
                new com.pelmeria.android.resources.contract.SelectedContract(contractId));
    }

    /**
     * @param notifyNow also tell the observer at once
     */
    public void addObserver(@NonNull SelectedContractObserver observer, boolean notifyNow) {
        _observable.addObserver(observer, notifyNow);
    }

    public void removeObserver(SelectedContractObserver observer) {
        _observable.removeObserver(observer);
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<SelectedContract, SelectedContractObserver> {

        public Observable(@NonNull SelectedContract model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull SelectedContractObserver observer, @NonNull SelectedContract model) {
            observer.onSelectedContractUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull SelectedContractObserver observer, @NonNull SelectedContract model) {
            observer.onSelectedContractUpdated(model);
        }
    }
}
