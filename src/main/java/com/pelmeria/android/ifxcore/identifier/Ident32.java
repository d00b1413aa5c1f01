/*
 * A 32-bit integer id whose key is its decimal text.
 */
package com.pelmeria.android.ifxcore.identifier;

import android.support.annotation.NonNull;

/**
 * A 32 bit id.
 */
public class Ident32 extends Ident {

    private final int _id32;

    public Ident32(int id32) {
        _id32 = id32;
    }

    public int getId32() {
        return _id32;
    }

    @NonNull
    @Override
    public String getKey() {
        // For example, 42 gives "42" and -7 gives "-7"; since equality compares keys, Ident32(42)
        // equals Ident32WithArgs(42, null).
        return String.valueOf(_id32);
    }
}
