package com.pelmeria.android.resources.address;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.resources.person.JuristicPerson;
import com.pelmeria.android.resources.person.NaturalPerson;
import com.pelmeria.android.resources.person.Person;

/**
 * A delivery address of the user: for a company or for a person, at a postal address.
 */
public class Address {

    @SerializableField(position = 0, type = 20)
    protected IdentByteArray _id;
    @SerializableField(position = 1, type = 50, optional = true)
    protected JuristicPerson _juristicPerson;
    @SerializableField(position = 2, type = 50, optional = true)
    protected NaturalPerson _naturalPerson;
    @SerializableField(position = 3, type = 50)
    protected PostalAddress _postalAddress;

    protected Address() {
    }

    public Address(IdentByteArray id, NaturalPerson naturalPerson, PostalAddress postalAddress) {
        _id = id;
        _naturalPerson = naturalPerson;
        _postalAddress = postalAddress;
    }

    public IdentByteArray getId() {
        return _id;
    }

    /**
     * The company or the person; null when the address has neither.
     */
    public Person getPerson() {
        return _juristicPerson != null ? _juristicPerson : _naturalPerson;
    }

    public PostalAddress getPostalAddress() {
        return _postalAddress;
    }
}
