/*
 * Feeds a barcode through each added transformer in the order they were added, each one getting
 * the previous one's output; with no transformers the barcode comes back unchanged.
 */
package com.pelmeria.android.component.scanner;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies its transformers one after the other, in the order they were added.
 */
public class BarcodeTransformerChain implements BarcodeTransformer {

    private final List<BarcodeTransformer> _transformers = new ArrayList<>();

    public void addBarcodeTransformer(BarcodeTransformer transformer) {
        _transformers.add(transformer);
    }

    @NonNull
    @Override
    public Barcode transform(@NonNull Barcode barcode) {
        for (BarcodeTransformer transformer : _transformers) {
            barcode = transformer.transform(barcode);
        }
        return barcode;
    }
}
