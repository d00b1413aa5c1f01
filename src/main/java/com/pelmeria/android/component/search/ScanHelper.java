package com.pelmeria.android.component.search;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Scans barcodes with the device's camera.
 */
@ProductId
public interface ScanHelper {

    @NonNull
    ScannerStatus getScannerStatus(@NonNull Context context);
}
