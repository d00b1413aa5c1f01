/*
 * Base class holding one optional, settable name string that subclasses extend with further
 * serialized fields.
 */
package com.pelmeria.android.resources.person;

import com.pelmeria.android.ifxcore.annotations.SerializableField;

/**
 * Who an address is for.
 */
public class Person {

    @SerializableField(position = 0, type = 1, optional = true)
    protected String _name;

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }
}
