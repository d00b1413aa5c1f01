package com.pelmeria.android.component.account.address;

import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The text an address is shown as.
 */
@ProductId
public interface AddressFormatter {

    CharSequence format(Address address);
}
