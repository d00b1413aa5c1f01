package com.pelmeria.android.component.account.address;

import android.content.ContentResolver;

import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Fills an address's person from a contact of the device.
 */
@ProductId
public interface ContactPersonParser {

    /**
     * @param dataUri the contact's uri, as the contact picker returns it
     */
    void parsePerson(String dataUri, Address target, ContentResolver resolver);
}
