package com.pelmeria.android.resources.person;

import com.pelmeria.android.ifxcore.annotations.SerializableField;

/**
 * A person; the name is the last name.
 */
public class NaturalPerson extends Person {

    @SerializableField(position = 0, type = 1, optional = true)
    protected String _firstName;

    public String getFirstName() {
        return _firstName;
    }
}
