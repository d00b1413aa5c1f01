package com.pelmeria.android.model.user.contract;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.ifxcore.store.ResourceSerializer;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.android.resources.contract.ContractFields;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * A contract of the user, kept on the device only. Edit a copy ({@link #copyForEditing()}) and
 * {@link #save()} it; the user's contract list then tells its observers, and the list's contract
 * tells its own.
 */
public class Contract extends ResourceModel<com.pelmeria.android.resources.contract.Contract> {

    private final Observable _observable = new Observable(this);

    /**
     * A new contract with the shop's fields, kept once saved.
     */
    @NonNull
    public static Contract create(@NonNull IdentByteArray id) {
        return of(new com.pelmeria.android.resources.contract.Contract(id, Factory.instance.create(ContractFields.class)));
    }

    /**
     * A contract that is never saved, such as a placeholder in a list.
     */
    @NonNull
    public static Contract createTemp() {
        return create(App.getInstance().getIdGenerator().generateContractId());
    }

    static Contract of(@NonNull com.pelmeria.android.resources.contract.Contract instance) {
        Contract contract = new Contract();
        contract.setId(instance.getId());
        contract.setInstance(instance);
        return contract;
    }

    @Override
    public IdentByteArray getId() {
        return (IdentByteArray) super.getId();
    }

    public String getName() {
        return getInstance().getName();
    }

    public void setName(String name) {
        getInstance().setName(name);
    }

    public IdentByteArray getDeliveryAddressId() {
        return getInstance().getDeliveryAddressId();
    }

    public ContractFields getFields() {
        return getInstance().getFields();
    }

    /**
     * A copy to edit; this contract stays as it is until the copy is saved.
     */
    @NonNull
    public Contract copyForEditing() {
        return of(ResourceSerializer.fromJson(com.pelmeria.android.resources.contract.Contract.class,
                ResourceSerializer.toJson(getInstance()), false));
    }

    /**
     * Keeps the contract on the device, in place of the one with its id or as a new one.
     */
    public void save() {
        App.getInstance().getResourceModelManager().change(ResourceId.CONTRACT, getId(), getInstance());
    }

    public void delete() {
        App.getInstance().getResourceModelManager().change(ResourceId.CONTRACT, getId(), null);
    }

    public void addObserver(@NonNull ContractObserver observer, boolean notifyNow) {
        _observable.addObserver(observer, notifyNow);
    }

    public void removeObserver(ContractObserver observer) {
        _observable.removeObserver(observer);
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
