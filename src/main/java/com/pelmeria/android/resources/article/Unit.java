package com.pelmeria.android.resources.article;

import com.pelmeria.android.ifxcore.annotations.SerializableField;

import java.util.Objects;

/**
 * A unit an article is sold, priced or packed in, such as "m" or "100 st"; equal by name.
 */
public class Unit {

    @SerializableField(position = 0, type = 1)
    protected String _name;

    public String getName() {
        return _name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Unit && Objects.equals(_name, ((Unit) o)._name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(_name);
    }

    @Override
    public String toString() {
        return _name;
    }
}
