/*
 * Four public, mutable dp paddings; the constructor sets all four sides to one value.
 */
package com.pelmeria.android.style;

/**
 * Paddings in dp.
 */
public class Padding {

    public float top;
    public float bottom;
    public float left;
    public float right;

    public Padding(@Dp float all) {
        top = all;
        bottom = all;
        left = all;
        right = all;
    }
}
