package com.pelmeria.scanner.camera;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the device's camera, which can't be had here. What is in front of its lens is an
 * image file ({@link #pointAt}); each time a picture is put there, the camera, when it shows its
 * preview, gets one frame of it on the main thread, in the NV21 format of a camera's preview
 * frames (luminance plane, then neutral chroma). There is one camera: a preview started takes it
 * from the one before.
 */
public final class Camera {

    public interface PreviewCallback {

        void onPreviewFrame(@NonNull byte[] data, int width, int height);
    }

    private static Camera sPreviewing;

    private final Handler _handler = new Handler(Looper.getMainLooper());
    private PreviewCallback _callback;

    @NonNull
    public static Camera open() {
        return new Camera();
    }

    /**
     * Holds the picture of the image file (a PNG, say) in front of the lens.
     */
    public static void pointAt(@NonNull File picture) {
        if (sPreviewing != null) {
            sPreviewing.deliverFrame(picture);
        }
    }

    public void startPreview(@NonNull PreviewCallback callback) {
        _callback = callback;
        sPreviewing = this;
    }

    public void stopPreview() {
        _callback = null;
        if (sPreviewing == this) {
            sPreviewing = null;
        }
    }

    public void release() {
        stopPreview();
    }

    private void deliverFrame(File picture) {
        BufferedImage image;
        try {
            image = ImageIO.read(picture);
        } catch (IOException e) {
            Log.e("Camera", "Can't read " + picture, e);
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                frame[y * width + x] = (byte) ((((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000);
            }
        }
        for (int i = width * height; i < frame.length; i++) {
            frame[i] = (byte) 128;
        }
        PreviewCallback callback = _callback;
        _handler.post(() -> {
            if (_callback == callback) {
                callback.onPreviewFrame(frame, width, height);
            }
        });
    }
}
