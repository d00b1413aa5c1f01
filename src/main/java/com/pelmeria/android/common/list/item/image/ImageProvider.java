package com.pelmeria.android.common.list.item.image;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.common.ImageSize;

/**
 * Where an image comes from.
 */
public interface ImageProvider {

    /**
     * Starts loading the image in about the given size.
     */
    @NonNull
    DrawableObservable loadImage(@NonNull ImageSize size);
}
