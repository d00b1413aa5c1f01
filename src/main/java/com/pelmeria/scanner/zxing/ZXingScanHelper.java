/*
 * Puts a black view into a container, opens the camera and runs each preview frame through a ZXing
 * reader limited to seven barcode formats, passing every decoded barcode to the listener.
 * startScanning first releases any camera from an earlier start and builds a new reader.
 * stopScanning releases the camera. The reader keeps its hints across frames and is reset after
 * each one. getScannerStatus checks device features only and does not depend on whether scanning
 * is running.
 */
package com.pelmeria.scanner.zxing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelmeria.android.component.scanner.Barcode;
import com.pelmeria.android.component.search.ScanHelper;
import com.pelmeria.android.component.search.ScannerStatus;
import com.pelmeria.scanner.camera.Camera;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans with the camera and decodes with ZXing.
 */
public class ZXingScanHelper implements ScanHelper {

    /**
     * Open from startScanning until stopScanning. It is null before the first start and after each
     * stop.
     */
    private Camera _camera;
    /**
     * Built anew on each startScanning and shared by every frame the camera delivers afterwards.
     */
    private MultiFormatReader _reader;

    @NonNull
    @Override
    public ScannerStatus getScannerStatus(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        // The camera check comes first, so a device without any camera reports CAMERA_UNAVAILABLE
        // rather than a missing autofocus.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return ScannerStatus.CAMERA_UNAVAILABLE;
        }
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS) ? ScannerStatus.OK : ScannerStatus.AUTOFOCUS_UNAVAILABLE;
    }

    @Override
    public void startScanning(@NonNull ViewGroup container, @NonNull BarcodeListener listener) {
        // Releases a camera left from an earlier start before Camera.open runs again.
        stopScanning();
        View preview = new View(container.getContext());
        preview.setBackgroundColor(Color.BLACK);
        // Old children go, so the placeholder is the container's only child and fills it.
        container.removeAllViews();
        container.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // These are exactly the formats toType maps to their own types. Limiting the list also
        // keeps the reader from trying other decoders on every frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39));
        // Makes ZXing spend more time per frame in exchange for finding more barcodes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        _reader = new MultiFormatReader();
        _reader.setHints(hints);
        _camera = Camera.open();
        // Runs for every preview frame. A barcode held in view decodes in frame after frame, and
        // each success reaches the listener again.
        _camera.startPreview((data, width, height) -> {
            Barcode barcode = decode(data, width, height);
            if (barcode != null) {
                listener.onBarcodeScanned(barcode);
            }
        });
    }

    @Override
    public void stopScanning() {
        // With no open camera this does nothing, so it may run before any start or twice in a row.
        if (_camera != null) {
            _camera.release();
            _camera = null;
        }
    }

    private Barcode decode(byte[] frame, int width, int height) {
        // Reads the first width*height bytes as the luminance plane. The crop spans the whole
        // frame at offset 0,0, and false leaves the image unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState uses the hints already set on the reader instead of setting them up
            // again for each frame. HybridBinarizer thresholds by local blocks.
            Result result = _reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return new Barcode(toType(result.getBarcodeFormat()), result.getText());
        } catch (ReaderException e) {
            // No barcode in this frame.
            return null;
        } finally {
            // Runs after success and failure alike, so no state carries over into the next frame.
            _reader.reset();
        }
    }

    private static int toType(BarcodeFormat format) {
        switch (format) {
            case EAN_8:
                return Barcode.TYPE_EAN_8;
            case EAN_13:
                return Barcode.TYPE_EAN_13;
            case UPC_A:
                return Barcode.TYPE_UPC_A;
            case UPC_E:
                return Barcode.TYPE_UPC_E;
            case QR_CODE:
                return Barcode.TYPE_QR_CODE;
            case CODE_128:
                return Barcode.TYPE_CODE_128;
            case CODE_39:
                return Barcode.TYPE_CODE_39;
            // Reached only if the reader reports a format outside the seven hinted ones.
            default:
                return Barcode.TYPE_OTHER;
        }
    }
}
