package com.pelmeria.android.ifxcore.identifier;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * Identifies one entry of a resource. Two idents are equal when their keys are.
 */
public abstract class Ident implements Serializable {

    /**
     * The entry's key in its resource's store and on the server.
     */
    @NonNull
    public abstract String getKey();

    @Override
    public boolean equals(Object o) {
        return o instanceof Ident && getKey().equals(((Ident) o).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public String toString() {
        return getKey();
    }
}
