package com.pelmeria.android.component.scanner;

import android.support.annotation.NonNull;

/**
 * Turns a scanned barcode into the one to search for.
 */
public interface BarcodeTransformer {

    @NonNull
    Barcode transform(@NonNull Barcode barcode);
}
