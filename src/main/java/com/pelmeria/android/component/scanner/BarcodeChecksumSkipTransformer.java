package com.pelmeria.android.component.scanner;

import android.support.annotation.NonNull;

/**
 * Drops the check digits from the end of barcodes that have them (EAN, UPC); other barcodes pass
 * unchanged.
 */
public class BarcodeChecksumSkipTransformer implements BarcodeTransformer {

    private final int _length;

    /**
     * @param length the number of check digits
     */
    public BarcodeChecksumSkipTransformer(int length) {
        _length = length;
    }

    @NonNull
    @Override
    public Barcode transform(@NonNull Barcode barcode) {
        String value = barcode.getValue();
        if (!barcode.hasChecksum() || value.length() <= _length) {
            return barcode;
        }
        return new Barcode(barcode.getType(), value.substring(0, value.length() - _length));
    }
}
