package com.pelmeria.android.component.scanner;

/**
 * Acts on a scanned barcode.
 */
public interface BarcodeHandler {

    /**
     * @param delegate cleared by the handler when it is done with the barcode, so that the
     *                 scanner scans again
     * @return true when the handler takes the barcode; false leaves it to the next handler
     */
    boolean handleBarcode(Barcode barcode, BarcodeHandlerDelegate delegate);
}
