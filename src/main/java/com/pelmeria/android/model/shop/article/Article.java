package com.pelmeria.android.model.shop.article;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * An article of the shop.
 */
public class Article extends ResourceModel<com.pelmeria.android.resources.article.Article> {

    private final Observable _observable = new Observable(this);

    public Ident32 getArticleId() {
        return (Ident32) getId();
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<Article, ArticleObserver> {

        public Observable(@NonNull Article model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull ArticleObserver observer, @NonNull Article model) {
            observer.onArticleUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull ArticleObserver observer, @NonNull Article model) {
            observer.onArticleUnavailable(model.getArticleId(), model.getHttpStatus(), model.getError());
        }
    }
}
