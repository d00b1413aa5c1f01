package com.pelmeria.android.component.scanner;

import android.support.annotation.NonNull;

/**
 * A scanned barcode: its symbology and the text it holds.
 */
public class Barcode {

    // region Constants

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_EAN_8 = 1;
    public static final int TYPE_EAN_13 = 2;
    public static final int TYPE_UPC_A = 3;
    public static final int TYPE_UPC_E = 4;
    public static final int TYPE_QR_CODE = 5;
    public static final int TYPE_CODE_128 = 6;
    public static final int TYPE_CODE_39 = 7;

    // endregion

    private final int _type;
    private final String _value;

    public Barcode(int type, @NonNull String value) {
        _type = type;
        _value = value;
    }

    public int getType() {
        return _type;
    }

    @NonNull
    public String getValue() {
        return _value;
    }

    /**
     * Whether the barcode holds a contact card (vCard text).
     */
    public boolean isVCard() {
        return _value.startsWith("BEGIN:VCARD");
    }

    /**
     * Whether the symbology ends in a check digit (EAN and UPC).
     */
    public boolean hasChecksum() {
        return _type == TYPE_EAN_8 || _type == TYPE_EAN_13 || _type == TYPE_UPC_A || _type == TYPE_UPC_E;
    }
}
