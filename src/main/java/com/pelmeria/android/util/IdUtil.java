/*
 * Converts longs and ints to and from big-endian byte arrays.
 */
package com.pelmeria.android.util;

import android.support.annotation.NonNull;

/**
 * Ids as big-endian bytes.
 */
public final class IdUtil {

    private IdUtil() {
    }

    public static long bytesToLong(@NonNull byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            // Each byte shifts the value 8 bits left, and b & 0xFF stops sign extension, so 0x01,
            // 0xFF gives 0x01FF. Arrays longer than 8 bytes keep only their last 8.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    @NonNull
    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }

    @NonNull
    public static byte[] idToBytes(int id) {
        return new byte[]{(byte) (id >>> 24), (byte) (id >>> 16), (byte) (id >>> 8), (byte) id};
    }
}
