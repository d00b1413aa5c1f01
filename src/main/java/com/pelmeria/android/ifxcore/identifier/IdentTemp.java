package com.pelmeria.android.ifxcore.identifier;

import android.support.annotation.NonNull;

import java.util.UUID;

/**
 * The id of an entry made on the device only, which no resource holds.
 */
public class IdentTemp extends Ident {

    private final String _key = "temp-" + UUID.randomUUID();

    @NonNull
    @Override
    public String getKey() {
        return _key;
    }
}
