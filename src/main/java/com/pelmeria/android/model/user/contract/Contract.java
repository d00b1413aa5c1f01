package com.pelmeria.android.model.user.contract;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.contract.ContractFields;

/**
 * A contract (job site) of the user.
 */
public class Contract extends ResourceModel<com.pelmeria.android.resources.contract.Contract> {

    private final Observable _observable = new Observable(this);

    public ContractFields getFields() {
        return getInstance().getFields();
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<Contract, ContractObserver> {

        public Observable(@NonNull Contract model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull ContractObserver observer, @NonNull Contract model) {
            observer.onContractUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull ContractObserver observer, @NonNull Contract model) {
        }
    }
}
