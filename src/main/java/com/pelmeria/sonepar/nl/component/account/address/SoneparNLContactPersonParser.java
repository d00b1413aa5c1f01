/*
 * Provides a ContactPersonParser for this product path whose parsePerson leaves the given Address
 * unchanged.
 */
package com.pelmeria.sonepar.nl.component.account.address;

import android.content.ContentResolver;

import com.pelmeria.android.component.account.address.ContactPersonParser;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.sonepar.nl.SoneparNLProducts;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = SoneparNLProducts.PATH, productId = ContactPersonParser.class)
public class SoneparNLContactPersonParser implements ContactPersonParser {

    /**
     * Ignores id, address and resolver, so nothing is queried or copied into the address.
     */
    @Override
    public void parsePerson(String id, Address address, ContentResolver resolver) {
        // nop
    }

//region Construction

    public SoneparNLContactPersonParser() {
        super();
    }

//endregion

}
