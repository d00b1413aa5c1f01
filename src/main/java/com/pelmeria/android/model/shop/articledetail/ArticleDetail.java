/*
 * Wraps the article detail resource as a model whose observable turns updates and failures into
 * ArticleDetailObserver calls. load fetches the model for an article id from the app's resource
 * model manager and returns its observable rather than the model. Observers read the description
 * from the model passed to onArticleDetailUpdated.
 */
package com.pelmeria.android.model.shop.articledetail;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.ResourceId;

/**
 * The detail of an article, under the article's id.
 */
public class ArticleDetail extends ResourceModel<com.pelmeria.android.resources.articledetail.ArticleDetail> {

    /**
     * Built with this model at construction and returned by every getObservable call, so all
     * observers of one model share it.
     */
    private final Observable _observable = new Observable(this);

    @NonNull
    public static Observable load(@NonNull Ident32 articleId) {
        return ((ArticleDetail) App.getInstance().getResourceModelManager().getModel(ResourceId.ARTICLEDETAIL, articleId)).getObservable();
    }

    public String getDescription() {
        return getInstance().getDescription();
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<ArticleDetail, ArticleDetailObserver> {

        public Observable(@NonNull ArticleDetail model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull ArticleDetailObserver observer, @NonNull ArticleDetail model) {
            observer.onArticleDetailUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull ArticleDetailObserver observer, @NonNull ArticleDetail model) {
            // getId is cast to Ident32, so a model with another kind of id would throw
            // ClassCastException here.
            observer.onArticleDetailUnavailable((Ident32) model.getId(), model.getHttpStatus(), model.getError());
        }
    }
}
