package com.pelmeria.android.component.account.address;

import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.user.address.Address;

import java.util.Comparator;

/**
 * Puts the first address first, then the others by name, then by town, ignoring case (no name or
 * town last).
 */
public class AddressComparator implements Comparator<Address> {

    private IdentByteArray _firstAddressId;

    /**
     * @param firstAddressId null: none goes first
     */
    public void setFirstAddressId(@Nullable IdentByteArray firstAddressId) {
        _firstAddressId = firstAddressId;
    }

    @Override
    public int compare(Address a, Address b) {
        boolean aFirst = a.getId().equals(_firstAddressId);
        boolean bFirst = b.getId().equals(_firstAddressId);
        if (aFirst != bFirst) {
            return aFirst ? -1 : 1;
        }
        int result = compareText(a.getPerson() != null ? a.getPerson().getName() : null,
                b.getPerson() != null ? b.getPerson().getName() : null);
        if (result == 0) {
            result = compareText(a.getPostalAddress() != null ? a.getPostalAddress().getTown() : null,
                    b.getPostalAddress() != null ? b.getPostalAddress().getTown() : null);
        }
        return result;
    }

    private static int compareText(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareToIgnoreCase(b);
    }
}
