package com.pelmeria.android.component.scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a barcode to its handlers in the order they were added until one takes it.
 */
public class BarcodeHandlerChain implements BarcodeHandler {

    private final List<BarcodeHandler> _handlers = new ArrayList<>();

    public void addBarcodeHandler(BarcodeHandler handler) {
        _handlers.add(handler);
    }

    @Override
    public boolean handleBarcode(Barcode barcode, BarcodeHandlerDelegate delegate) {
        for (BarcodeHandler handler : _handlers) {
            if (handler.handleBarcode(barcode, delegate)) {
                return true;
            }
        }
        return false;
    }
}
