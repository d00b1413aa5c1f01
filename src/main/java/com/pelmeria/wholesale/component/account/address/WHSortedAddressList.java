/*
 * Entity list wrapper that orders addresses with an AddressComparator from the factory and passes
 * the comparator one address id to favour. That id is the selected contract's delivery address if
 * it is in the list, otherwise the user's default delivery address. The wrapper observes both the
 * signed-in user and the user's contract list. update does nothing until contracts have arrived
 * and the user has loaded at least once. After that, each callback re-picks the id, hands it to
 * the comparator, and refreshes and notifies the list.
 */
package com.pelmeria.wholesale.component.account.address;

import com.pelmeria.android.App;
import com.pelmeria.android.component.account.address.AddressComparator;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.model.user.UserObserver;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.model.user.contract.ContractListObserver;
import com.pelmeria.utils.componentfactory.Factory;

import java.util.ArrayList;
import java.util.List;

public class WHSortedAddressList extends EntityList<Address> implements UserObserver, ContractListObserver {
    private static final boolean LOG_DEBUG = false;

    private AddressComparator _sorter;

    /**
     * Stays null until the first contract callback, which keeps update inactive until then.
     */
    private List<Contract> _contracts;

    /**
     * Set to true on the first user update and never reset.
     */
    private boolean _userLoaded;

    private IdentByteArray _defaultDeliveryAddressId;

    private IdentByteArray _selectedContractId;

    public WHSortedAddressList(EntityList<Address> list) {
        super(list);
        App app = App.getInstance();
        _sorter = Factory.instance.create(AddressComparator.class, app.getBaseContext());
        setComparator(_sorter);
        User user = App.getInstance().getSignedInUser();
        // The wrapper subscribes itself to the signed-in user and to that user's contract list.
        // Their callbacks drive update.
        user.addObserver(this, true);
        user.getContractList().addObserver(this, true);
    }

    @Override
    public void onContractsUpdated(List<Contract> contracts) {
        _contracts = contracts;
        update();
    }

    @Override
    public void onUserUpdated(User user) {
        _userLoaded = true;
        _defaultDeliveryAddressId = user.getDefaultDeliveryAddressId();
        _selectedContractId = user.getSelectedContractId();
        update();
    }

    /**
     * Returns the delivery address of the selected contract if it is in the list, otherwise the user's default delivery address.
     */
    protected IdentByteArray getFirstAddressId(List<Address> allAddresses) {
        List<Ident> allAddrIds = new ArrayList<>();
        for (Address address : allAddresses) {
            allAddrIds.add(address.getId());
        }

        IdentByteArray initialAddressId = null;
        if (_contracts != null && _selectedContractId != null) {
            Contract selectedContract = findContract(_contracts, _selectedContractId);
            if (selectedContract != null) {
                initialAddressId = selectedContract.getDeliveryAddressId();
                // The contract's delivery address is discarded when it isn't among the current
                // addresses. Example: the contract points to address X, the list holds A and B, so
                // the default is used.
                if (!isValidAddressId(initialAddressId, allAddrIds)) {
                    initialAddressId = null;
                }
            }
        }
        // This also covers a missing contract list, no selected contract, or a selected contract
        // not found. The default id is returned without checking it, so it may be null or absent
        // from the list.
        if (!isValidAddressId(initialAddressId, allAddrIds)) {
            initialAddressId = _defaultDeliveryAddressId;
        }
        return initialAddressId;
    }

    protected boolean isValidAddressId(Ident id, List<Ident> allIds) {
        boolean isValid = false;
        // A null id is never valid. Otherwise this is a linear equals scan over all address ids.
        if (id != null) {
            for (Ident ident : allIds) {
                if (id.equals(ident)) {
                    isValid = true;
                    break;
                }
            }
        }
        return isValid;
    }

    protected void update() {
        // Both inputs must be present before sorting, because the choice of first address depends
        // on contracts and on the user's ids.
        if (_contracts != null && _userLoaded) {
            IdentByteArray firstAddressId = getFirstAddressId(getEntities());
            // The comparator is updated before the refresh, so the re-sorted list reflects the new
            // first address.
            _sorter.setFirstAddressId(firstAddressId);
            updateEntitiesAndNotify();
        }
    }

    private Contract findContract(List<Contract> contracts, IdentByteArray anId) {
        for (Contract contract : contracts) {
            // Returns the first contract whose id matches, or null when none do. Every contract id
            // is expected to be non-null here.
            if (contract.getId().equals(anId)) {
                return contract;
            }
        }
        return null;
    }
}
