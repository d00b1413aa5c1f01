package com.pelmeria.android.common.list.item.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * An image that is being loaded: its observers hear of it once it is there.
 */
public class DrawableObservable extends ModelObservable<DrawableObservable.DrawableModel, DrawableObserver> {

    public DrawableObservable() {
        super(new DrawableModel());
        _model._observable = this;
    }

    /**
     * Makes the image available and tells the observers.
     */
    public void setDrawable(@NonNull Drawable drawable) {
        _model.setInstance(drawable);
    }

    /**
     * There is no image.
     */
    public void setUnavailable() {
        _model.setUnavailable(0, ResourceModel.ERROR_NOT_FOUND);
    }

    @Override
    protected void notifyUpdated(@NonNull DrawableObserver observer, @NonNull DrawableModel model) {
        observer.onDrawableUpdated(model.getInstance());
    }

    @Override
    protected void notifyUnavailable(@NonNull DrawableObserver observer, @NonNull DrawableModel model) {
    }

    public static class DrawableModel extends ResourceModel<Drawable> {

        private DrawableObservable _observable;

        @Nullable
        @Override
        public DrawableObservable getObservable() {
            return _observable;
        }
    }
}
