package com.pelmeria.android.component.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pelmeria.android.component.scanner.Barcode;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Scans barcodes with the device's camera.
 */
@ProductId
public interface ScanHelper {

    @NonNull
    ScannerStatus getScannerStatus(@NonNull Context context);

    /**
     * Shows the camera's picture in the container and reports each barcode read in it until
     * {@link #stopScanning()}.
     */
    void startScanning(@NonNull ViewGroup container, @NonNull BarcodeListener listener);

    void stopScanning();

    interface BarcodeListener {

        void onBarcodeScanned(@NonNull Barcode barcode);
    }
}
