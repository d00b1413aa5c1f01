package com.pelmeria.android.component.scanner;

/**
 * The scanner that a handled barcode came from.
 */
public interface BarcodeHandlerDelegate {

    /**
     * Drops the barcode shown and scans again.
     */
    void clearResult();
}
