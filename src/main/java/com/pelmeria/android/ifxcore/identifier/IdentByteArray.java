package com.pelmeria.android.ifxcore.identifier;

import android.support.annotation.NonNull;

/**
 * An id of any number of bytes; its key is their hex string.
 */
public class IdentByteArray extends Ident {

    private final byte[] _bytes;

    public IdentByteArray(@NonNull byte[] bytes) {
        _bytes = bytes.clone();
    }

    /**
     * @param key a hex string as {@link #getKey()} gives
     */
    public static IdentByteArray fromKey(@NonNull String key) {
        byte[] bytes = new byte[key.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(key.substring(2 * i, 2 * i + 2), 16);
        }
        return new IdentByteArray(bytes);
    }

    public byte[] getBytes() {
        return _bytes.clone();
    }

    @NonNull
    @Override
    public String getKey() {
        StringBuilder key = new StringBuilder();
        for (byte b : _bytes) {
            key.append(String.format("%02x", b & 0xFF));
        }
        return key.toString();
    }
}
