package com.pelmeria.android.model.user;

import android.support.annotation.NonNull;

import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.model.user.address.AddressList;
import com.pelmeria.android.model.user.contract.ContractList;
import com.pelmeria.android.model.user.contract.SelectedContract;
import com.pelmeria.android.model.user.order.OrderList;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.android.model.user.shoppinglist.ShoppingListManager;
import com.pelmeria.android.resources.user.UserAccount;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user.
 */
public class User implements ResourceModelManager.ResourceObserver {

    /** The key of the user's account in the USER resource. */
    public static final Ident32 ACCOUNT_IDENT = new Ident32(0);

    private final List<RoleObserver> _roleObservers = new CopyOnWriteArrayList<>();
    private final List<PriceVisibilityListener> _priceVisibilityListeners = new CopyOnWriteArrayList<>();
    private final List<UserObserver> _observers = new CopyOnWriteArrayList<>();
    private final AddressList _addressList = new AddressList();
    private final ShoppingListManager _shoppingListManager = new ShoppingListManager();
    private final ContractList _contractList = new ContractList();
    private final OrderList _orderList = new OrderList();
    private SelectedContract _selectedContract;
    private Role _role;
    private boolean _grossPriceVisible = true;
    private boolean _netPriceVisible = true;

    public AddressList getAddressList() {
        return _addressList;
    }

    public ShoppingListManager getShoppingListManager() {
        return _shoppingListManager;
    }

    public ContractList getContractList() {
        return _contractList;
    }

    /**
     * The server lists the user's default delivery address first; null without addresses.
     */
    public IdentByteArray getDefaultDeliveryAddressId() {
        List<com.pelmeria.android.model.user.address.Address> addresses = _addressList.getAddresses();
        return addresses.isEmpty() ? null : addresses.get(0).getId();
    }

    public OrderList getOrderList() {
        return _orderList;
    }

    /**
     * The one selected-contract model, loaded when first asked for.
     */
    public SelectedContract getSelectedContract() {
        if (_selectedContract == null) {
            _selectedContract = (SelectedContract) App.getInstance().getResourceModelManager()
                    .getModel(ResourceId.SELECTEDCONTRACT, SelectedContract.IDENT);
        }
        return _selectedContract;
    }

    /**
     * Null when no contract is selected.
     */
    public IdentByteArray getSelectedContractId() {
        return getSelectedContract().getSelectedContractId();
    }

    public Role getRole() {
        return _role;
    }

    /**
     * Gives the user a role and tells the role observers.
     */
    public void setRole(@NonNull Role role) {
        _role = role;
        for (RoleObserver observer : _roleObservers) {
            observer.onRoleUpdated(role);
        }
    }

    public boolean hasPermission(@NonNull Permission permission) {
        return _role != null && _role.hasPermission(permission);
    }

    /**
     * @param notifyNow also tell the observer of the current role at once
     */
    public void addRoleObserver(@NonNull RoleObserver observer, boolean notifyNow) {
        if (!_roleObservers.contains(observer)) {
            _roleObservers.add(observer);
        }
        if (notifyNow && _role != null) {
            observer.onRoleUpdated(_role);
        }
    }

    public void removeRoleObserver(RoleObserver observer) {
        _roleObservers.remove(observer);
    }

    /**
     * The store (branch) the user picks articles up at, from the user's account; null: none.
     */
    public Ident32 getSelectedStoreId() {
        UserAccount account = (UserAccount) App.getInstance().getResourceModelManager().getModel(ResourceId.USER, ACCOUNT_IDENT);
        return account != null ? account.getSelectedStoreId() : null;
    }

    /**
     * The user's account was read again: tells the observers of the user.
     */
    @Override
    public void onResourceRefreshed(int resourceId) {
        for (UserObserver observer : _observers) {
            observer.onUserUpdated(this);
        }
    }

    /**
     * @param notifyNow also tell the observer of the user at once
     */
    public void addObserver(@NonNull UserObserver observer, boolean notifyNow) {
        if (!_observers.contains(observer)) {
            _observers.add(observer);
        }
        if (notifyNow) {
            observer.onUserUpdated(this);
        }
    }

    public boolean isGrossPriceVisible() {
        return _grossPriceVisible;
    }

    public boolean isNetPriceVisible() {
        return _netPriceVisible;
    }

    /**
     * Whether the user sees any price.
     */
    public boolean isPriceVisible() {
        return _grossPriceVisible || _netPriceVisible;
    }

    /**
     * Which prices the user sees (the signed-in user sees both); tells the listeners.
     */
    public void setPriceVisibility(boolean grossPriceVisible, boolean netPriceVisible) {
        _grossPriceVisible = grossPriceVisible;
        _netPriceVisible = netPriceVisible;
        for (PriceVisibilityListener listener : _priceVisibilityListeners) {
            listener.onPriceVisibilityChanged(grossPriceVisible, netPriceVisible);
        }
    }

    /**
     * @param notifyNow also tell the listener of the current visibility at once
     */
    public void addPriceVisibilityListener(@NonNull PriceVisibilityListener listener, boolean notifyNow) {
        if (!_priceVisibilityListeners.contains(listener)) {
            _priceVisibilityListeners.add(listener);
        }
        if (notifyNow) {
            listener.onPriceVisibilityChanged(_grossPriceVisible, _netPriceVisible);
        }
    }
}
