package com.pelmeria.android.ifxcore.identifier;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A 32 bit id with arguments for the server, such as "contractId=..."; its key is "id?args".
 */
public class Ident32WithArgs extends Ident32 {

    private final String _args;

    public Ident32WithArgs(int id32, @Nullable String args) {
        super(id32);
        _args = args;
    }

    public Ident32WithArgs(@NonNull Ident32 ident, @Nullable String args) {
        this(ident.getId32(), args);
    }

    @Nullable
    public String getArgs() {
        return _args;
    }

    @NonNull
    @Override
    public String getKey() {
        return _args == null ? super.getKey() : super.getKey() + "?" + _args;
    }
}
