package com.pelmeria.scanner.zxing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.pelmeria.android.component.search.ScanHelper;
import com.pelmeria.android.component.search.ScannerStatus;

/**
 * Scans with the camera and decodes with ZXing.
 */
public class ZXingScanHelper implements ScanHelper {

    @NonNull
    @Override
    public ScannerStatus getScannerStatus(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return ScannerStatus.CAMERA_UNAVAILABLE;
        }
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS) ? ScannerStatus.OK : ScannerStatus.AUTOFOCUS_UNAVAILABLE;
    }
}
