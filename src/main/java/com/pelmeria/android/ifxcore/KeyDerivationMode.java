package com.pelmeria.android.ifxcore;

/**
 * How the key in a linked resource follows from the key in this one.
 */
public enum KeyDerivationMode {
    SAME_KEY
}
