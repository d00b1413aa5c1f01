/*
 * Wraps one delivery address resource and exposes the person and postal address of the loaded
 * instance; addresses carry byte-array ids and offer no observable.
 */
package com.pelmeria.android.model.user.address;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.address.PostalAddress;
import com.pelmeria.android.resources.person.Person;

/**
 * A delivery address of the user.
 */
public class Address extends ResourceModel<com.pelmeria.android.resources.address.Address> {

    @Override
    public IdentByteArray getId() {
        // Narrows the id type; the cast throws if an address holds another identifier kind.
        return (IdentByteArray) super.getId();
    }

    public Person getPerson() {
        return getInstance().getPerson();
    }

    public PostalAddress getPostalAddress() {
        return getInstance().getPostalAddress();
    }

    @Override
    public ModelObservable<?, ?> getObservable() {
        // Callers cannot subscribe to a single address; this returns null.
        return null;
    }
}
