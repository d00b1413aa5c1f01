/*
 * A screen that lists the delivery methods and, for a method that needs one, the user's addresses
 * plus an optional one-off row. It keeps the lists and two indexes, and fill rebuilds both radio
 * lists from them. setDeliveryMethods turns the preselected method id and address into indexes.
 * Picking a method rebuilds the screen so the address list appears or disappears, while picking an
 * address only updates Next. The step reads the outcome through the three getters.
 */
package com.pelmeria.android.component.checkout.steps.deliverymethod.viewcontroller;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerBase;
import com.pelmeria.android.component.checkout.steps.deliverymethod.model.DeliveryMethod;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.resources.address.PostalAddress;
import com.pelmeria.ifxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the delivery methods and, for a method that needs one, the user's addresses and (if
 * offered) an address for this order only. Next is enabled once the choice is complete.
 */
public class DeliveryMethodViewController extends CheckoutViewControllerBase {

    private List<DeliveryMethod> _methods = new ArrayList<>();
    private List<Address> _addresses = new ArrayList<>();
    private boolean _oneOffAddressOffered;
    /**
     * -1 means no method is chosen.
     */
    private int _methodIndex = -1;
    /** Index in the addresses; their count stands for the one-off address. */
    private int _addressIndex = -1;
    private LinearLayout _content;

    @Override
    public void onCreate() {
        super.onCreate();
        setTitle(getString(R.string.delivery_method_title));
    }

    public void setOneOffAddressOffered(boolean offered) {
        _oneOffAddressOffered = offered;
    }

    /**
     * Shows the methods and addresses with the ones of these ids chosen, if offered.
     */
    public void setDeliveryMethods(@NonNull List<DeliveryMethod> methods, @NonNull List<Address> addresses,
        @Nullable Ident selectedMethodId, @Nullable Address selectedAddress) {
        _methods = methods;
        _addresses = addresses;
        // Reset before the search so an index from an earlier list is not kept.
        _methodIndex = -1;
        for (int i = 0; i < methods.size(); i++) {
            // The loop does not break, so if two methods share the id, the last one wins; a null
            // id matches none.
            if (methods.get(i).id.equals(selectedMethodId)) {
                _methodIndex = i;
            }
        }
        _addressIndex = -1;
        // A null address skips the search. A one-off address, whose id is not in the user's list,
        // leaves -1, so no address row starts checked.
        for (int i = 0; selectedAddress != null && i < addresses.size(); i++) {
            // Addresses match by id, not by object, since the user's list holds other instances.
            if (addresses.get(i).getId().equals(selectedAddress.getId())) {
                _addressIndex = i;
            }
        }
        fill();
    }

    @Nullable
    public DeliveryMethod getSelectedDeliveryMethod() {
        return _methodIndex < 0 ? null : _methods.get(_methodIndex);
    }

    @Nullable
    public Address getSelectedAddress() {
        // The range check also gives null for the one-off index, which equals the count of
        // addresses.
        return _addressIndex < 0 || _addressIndex >= _addresses.size() ? null : _addresses.get(_addressIndex);
    }

    public boolean isOneOffAddressSelected() {
        // With two addresses, indexes 0 and 1 are real and 2 is the one-off row; with none, index
        // 0 is the one-off row, and -1 never matches.
        return _addressIndex == _addresses.size();
    }

    @Override
    protected void onCreateContent(@NonNull LinearLayout content) {
        _content = content;
        fill();
    }

    @Override
    public void onAppear() {
        super.onAppear();
        updateNext();
    }

    private void fill() {
        if (_content == null) {
            return;
        }
        _content.removeAllViews();
        addText(_content, getString(R.string.delivery_method_question), true);
        List<String> labels = new ArrayList<>();
        for (DeliveryMethod method : _methods) {
            labels.add(method.name);
        }
        addRadioGroup(_content, labels, _methodIndex).setOnCheckedChangeListener((RadioGroup g, int id) -> {
            // The address index is kept when the method changes, so going back to an address
            // method shows the earlier address choice.
            _methodIndex = id - 1;
            // Rebuilding re-checks the method in a new group before its listener is attached, so
            // this does not call itself again.
            fill();
        });
        DeliveryMethod method = getSelectedDeliveryMethod();
        if (method != null && method.addressRequired) {
            addText(_content, getString(R.string.delivery_address_question), true);
            List<String> addresses = new ArrayList<>();
            for (Address address : _addresses) {
                addresses.add(format(address));
            }
            // Added last so its index equals the count of addresses, which isOneOffAddressSelected
            // relies on.
            if (_oneOffAddressOffered) {
                addresses.add(getString(R.string.delivery_address_one_off));
            }
            addRadioGroup(_content, addresses, _addressIndex).setOnCheckedChangeListener((RadioGroup g, int id) -> {
                _addressIndex = id - 1;
                updateNext();
            });
        }
        updateNext();
    }

    private void updateNext() {
        DeliveryMethod method = getSelectedDeliveryMethod();
        // Next needs a method and, if that method needs an address, any address row, including the
        // one-off row.
        setNextEnabled(method != null && (!method.addressRequired || _addressIndex >= 0));
    }

    private static String format(Address address) {
        PostalAddress postal = address.getPostalAddress();
        // Without a person or name, the name line is left out.
        String name = address.getPerson() != null ? address.getPerson().getName() : null;
        String street = TextUtils.join(" ", new String[]{postal.getStreet(), postal.getStreetNumber()});
        // For example, street "High St", number "4", zip "10115" and town "Town" give "High St 4,
        // 10115 Town", with the name on a line above it when there is one.
        return (name != null ? name + "\n" : "") + street + ", " + postal.getZip() + " " + postal.getTown();
    }
}
