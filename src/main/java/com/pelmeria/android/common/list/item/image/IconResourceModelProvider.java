package com.pelmeria.android.common.list.item.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.AsyncTask;
import com.pelmeria.android.component.common.ImageSize;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.icon.Icon;
import com.pelmeria.android.model.shop.icon.IconObserver;

/**
 * An icon of the shop. Without an id, or when the icon can't be had, there is no image.
 */
public class IconResourceModelProvider implements ImageProvider {

    private final Context _context;
    private final Ident32 _iconId;

    public IconResourceModelProvider(@NonNull Context context, @Nullable Ident32 iconId) {
        _context = context;
        _iconId = iconId;
    }

    @NonNull
    @Override
    public DrawableObservable loadImage(@NonNull ImageSize size) {
        DrawableObservable observable = new DrawableObservable();
        if (_iconId == null) {
            observable.setUnavailable();
            return observable;
        }
        Icon.load(_iconId, size).addObserver(new IconObserver() {
            @Override
            public void onIconUpdated(Icon icon) {
                if (icon.isBitmapReady()) {
                    showBitmap(observable, icon.getBitmap());
                    return;
                }
                new AsyncTask<Icon, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Icon... icons) {
                        return icons[0].getBitmap();
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        showBitmap(observable, bitmap);
                    }
                }.execute(icon);
            }

            @Override
            public void onIconUnavailable(Ident32 iconId, int httpStatus, int errorCode) {
                observable.setUnavailable();
            }
        }, true);
        return observable;
    }

    private void showBitmap(DrawableObservable observable, @Nullable Bitmap bitmap) {
        if (bitmap != null) {
            observable.setDrawable(new BitmapDrawable(_context.getResources(), bitmap));
        } else {
            observable.setUnavailable();
        }
    }
}
