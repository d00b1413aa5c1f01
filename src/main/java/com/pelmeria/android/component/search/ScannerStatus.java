package com.pelmeria.android.component.search;

public enum ScannerStatus {
    OK,
    /** A camera without autofocus: scanning works, less well. */
    AUTOFOCUS_UNAVAILABLE,
    CAMERA_UNAVAILABLE
}
