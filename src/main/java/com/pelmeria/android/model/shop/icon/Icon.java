package com.pelmeria.android.model.shop.icon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.component.common.ImageSize;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.ResourceId;

/**
 * An image of the shop, decoded to a bitmap on demand.
 */
public class Icon extends ResourceModel<com.pelmeria.android.resources.icon.Icon> {

    private final Observable _observable = new Observable(this);
    private ImageSize _size;
    private Bitmap _bitmap;

    /**
     * Loads the icon to be shown in the given size; its observers hear of it when it is loaded.
     */
    @NonNull
    public static Observable load(@NonNull Ident32 iconId, @NonNull ImageSize size) {
        Icon icon = (Icon) App.getInstance().getResourceModelManager().getModel(ResourceId.ICON, iconId);
        icon.setSize(size);
        return icon.getObservable();
    }

    public Ident32 getIconId() {
        return (Ident32) getId();
    }

    public synchronized boolean isBitmapReady() {
        return _bitmap != null;
    }

    /**
     * The icon's bitmap, scaled down to fit the largest size it was loaded for; it may take a
     * while the first time, so call it off the main thread. Null when the bytes are no image.
     */
    @Nullable
    public synchronized Bitmap getBitmap() {
        if (_bitmap == null) {
            byte[] data = getInstance().getData();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null && _size != null && (bitmap.getWidth() > _size.getWidth() || bitmap.getHeight() > _size.getHeight())) {
                float scale = Math.min((float) _size.getWidth() / bitmap.getWidth(), (float) _size.getHeight() / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            _bitmap = bitmap;
        }
        return _bitmap;
    }

    @Override
    public void setInstance(@NonNull com.pelmeria.android.resources.icon.Icon instance) {
        synchronized (this) {
            _bitmap = null;
        }
        super.setInstance(instance);
    }

    private synchronized void setSize(ImageSize size) {
        if (_size == null || size.getWidth() > _size.getWidth() || size.getHeight() > _size.getHeight()) {
            _size = size;
            _bitmap = null;
        }
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<Icon, IconObserver> {

        public Observable(@NonNull Icon model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull IconObserver observer, @NonNull Icon model) {
            observer.onIconUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull IconObserver observer, @NonNull Icon model) {
            observer.onIconUnavailable(model.getIconId(), model.getHttpStatus(), model.getError());
        }
    }
}
