/*
 * Formats an address as up to three lines, joined with newlines: the person's name, the street
 * with its number, and the zip with the town.
 */
package com.pelmeria.android.component.account.address;

import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.resources.address.PostalAddress;
import com.pelmeria.utils.common.StringUtil;
import com.pelmeria.utils.componentfactory.Product;

/**
 * The name, the street and the town on lines of their own.
 */
@Product(path = "commerce", productId = AddressFormatter.class)
public class DefaultAddressFormatter implements AddressFormatter {

    @Override
    public CharSequence format(Address address) {
        // A missing person gives a null name rather than an exception.
        String name = address.getPerson() != null ? address.getPerson().getName() : null;
        PostalAddress postal = address.getPostalAddress();
        // Without a postal address the text is the name alone.
        if (postal == null) {
            return StringUtil.joinNonEmpty("\n", name);
        }
        return StringUtil.joinNonEmpty("\n", name,
                StringUtil.joinNonEmpty(" ", postal.getStreet(), postal.getStreetNumber()),
                StringUtil.joinNonEmpty(" ", postal.getZip(), postal.getTown()));
    }
}
