package com.pelmeria.android.common.list.item.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.pelmeria.android.component.common.ImageSize;

/**
 * An image of the app's drawables.
 */
public class DrawableResourceImageProvider implements ImageProvider {

    private final Context _context;
    private final int _resId;

    public DrawableResourceImageProvider(@NonNull Context context, @DrawableRes int resId) {
        _context = context;
        _resId = resId;
    }

    @NonNull
    @Override
    public DrawableObservable loadImage(@NonNull ImageSize size) {
        DrawableObservable observable = new DrawableObservable();
        observable.setDrawable(ContextCompat.getDrawable(_context, _resId));
        return observable;
    }
}
