/*
 * Models a news group over its resource, whose only data read here is its entries' ids, taken from
 * the current instance on each call. load gets the group's model from the app's resource model
 * manager by NEWSGROUP and id and returns its observable. The nested Observable maps updates and
 * failures onto NewsGroupObserver calls.
 */
package com.pelmeria.android.model.shop.news;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.ResourceId;

/**
 * A group of news entries.
 */
public class NewsGroup extends ResourceModel<com.pelmeria.android.resources.news.NewsGroup> {

    /**
     * Built with this model at construction and returned by every getObservable call.
     */
    private final Observable _observable = new Observable(this);

    /**
     * Loads the group; its observers hear of it when it is loaded.
     */
    @NonNull
    public static Observable load(@NonNull Ident32 newsGroupId) {
        return ((NewsGroup) App.getInstance().getResourceModelManager().getModel(ResourceId.NEWSGROUP, newsGroupId)).getObservable();
    }

    public Ident32 getNewsGroupId() {
        return (Ident32) getId();
    }

    public Ident32[] getNewsEntryIds() {
        return getInstance().getNewsEntryIds();
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<NewsGroup, NewsGroupObserver> {

        public Observable(@NonNull NewsGroup model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull NewsGroupObserver observer, @NonNull NewsGroup model) {
            observer.onNewsGroupUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull NewsGroupObserver observer, @NonNull NewsGroup model) {
            // getNewsGroupId casts getId to Ident32, so a model with any other id type throws
            // ClassCastException here.
            observer.onNewsGroupUnavailable(model.getNewsGroupId(), model.getHttpStatus(), model.getError());
        }
    }
}
