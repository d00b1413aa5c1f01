package com.pelmeria.android.component.scanner;

import android.support.annotation.NonNull;

/**
 * Drops the zeros a barcode's value is padded with at its start.
 */
public class BarcodeLeadingZeroTransformer implements BarcodeTransformer {

    @NonNull
    @Override
    public Barcode transform(@NonNull Barcode barcode) {
        String value = barcode.getValue();
        int start = 0;
        while (start < value.length() - 1 && value.charAt(start) == '0') {
            start++;
        }
        return start == 0 ? barcode : new Barcode(barcode.getType(), value.substring(start));
    }
}
