package com.pelmeria.android.common.list.item.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public interface DrawableObserver {

    /**
     * Called on the main thread when the image is ready.
     */
    void onDrawableUpdated(@NonNull Drawable drawable);
}
