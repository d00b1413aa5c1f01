/*
 * Declares the factory product that turns one address into the list items of its form, which the
 * address detail screen shows.
 */
package com.pelmeria.android.component.account.address;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.utils.componentfactory.ProductId;

import java.util.List;

/**
 * The form fields of an address.
 */
@ProductId
public interface AddressDetailFieldStrategy {

    List<ListItem> buildAddressDetailFields(Address address);
}
