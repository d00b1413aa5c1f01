/*
 * Models a news entry over its resource, reading the label, label colour and icon id from the
 * current instance on each call. load gets the entry's model from the app's resource model manager
 * by NEWSENTRY and id and returns its observable. The observable's one-argument addObserver
 * registers a listener with notifyNow set. Updates and failures reach listeners as
 * onNewsEntryUpdated and onNewsEntryUnavailable.
 */
package com.pelmeria.android.model.shop.news;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.ResourceId;

/**
 * One news entry.
 */
public class NewsEntry extends ResourceModel<com.pelmeria.android.resources.news.NewsEntry> {

    /**
     * Built with this model at construction and returned by every getObservable call.
     */
    private final Observable _observable = new Observable(this);

    /**
     * Loads the entry; its observers hear of it when it is loaded.
     */
    @NonNull
    public static Observable load(@NonNull Ident32 newsEntryId) {
        return ((NewsEntry) App.getInstance().getResourceModelManager().getModel(ResourceId.NEWSENTRY, newsEntryId)).getObservable();
    }

    public Ident32 getNewsEntryId() {
        return (Ident32) getId();
    }

    public String getLabel() {
        return getInstance().getLabel();
    }

    /**
     * The label's colour (ARGB), or null for the style's.
     */
    @Nullable
    public Integer getLabelColor() {
        return getInstance().getLabelColor();
    }

    /**
     * May be null, so callers check for an icon id before loading an icon with it.
     */
    @Nullable
    public Ident32 getIconId() {
        return getInstance().getIconId();
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<NewsEntry, NewsEntryObserver> {

        public Observable(@NonNull NewsEntry model) {
            super(model);
        }

        /**
         * Adds the observer and tells it at once when the entry is loaded.
         */
        public void addObserver(@NonNull NewsEntryObserver observer) {
            addObserver(observer, true);
        }

        @Override
        protected void notifyUpdated(@NonNull NewsEntryObserver observer, @NonNull NewsEntry model) {
            observer.onNewsEntryUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull NewsEntryObserver observer, @NonNull NewsEntry model) {
            // getNewsEntryId casts getId to Ident32, which throws ClassCastException if the id is
            // of another type.
            observer.onNewsEntryUnavailable(model.getNewsEntryId(), model.getHttpStatus(), model.getError());
        }
    }
}
