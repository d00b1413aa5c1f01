package com.pelmeria.android.component.common;

/**
 * The size in pixels an image is shown in.
 */
public class ImageSize {

    private final int _width;
    private final int _height;

    public ImageSize(int width, int height) {
        _width = width;
        _height = height;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }
}
