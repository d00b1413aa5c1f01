/*
 * Wraps the shop's article resource as a model whose accessors read the stored instance. It has
 * its own observable, so ArticleObserver callbacks receive the article on update, or its id, HTTP
 * status and error when it is unavailable. Prices are not part of the resource; they are loaded
 * through a PriceLoaderFactory created from the component factory.
 */
package com.pelmeria.android.model.shop.article;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.PriceLoaderFactory;
import com.pelmeria.android.papercatalog.resources.PaperCatalogReference;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * An article of the shop.
 */
public class Article extends ResourceModel<com.pelmeria.android.resources.article.Article> {

    /**
     * There is one observable per article, returned from getObservable, so code such as
     * ObservableSwapper that works through the observable reaches the same observers as
     * addObserver.
     */
    private final Observable _observable = new Observable(this);

    /**
     * The article as the store holds it now: available when it is stored, else loading or
     * unavailable.
     */
    @NonNull
    public static Article loadSynchronously(@NonNull Ident32 articleId) {
        // The cast assumes the manager's model for ResourceId.ARTICLE is an Article.
        return (Article) App.getInstance().getResourceModelManager().getModel(ResourceId.ARTICLE, articleId);
    }

    public Ident32 getArticleId() {
        return (Ident32) getId();
    }

    public String getName() {
        // This accessor and those below it read the resource instance with no null check.
        return getInstance().getName();
    }

    public String getNumber() {
        return getInstance().getNumber();
    }

    public String getBrand() {
        return getInstance().getBrand();
    }

    public Unit getSalesUnit() {
        return getInstance().getSalesUnit();
    }

    public String getBaseUnit() {
        return getInstance().getBaseUnit();
    }

    /**
     * The quantity the article is ordered in multiples of.
     */
    public int getQuantityStep() {
        return getInstance().getQuantityStep();
    }

    /**
     * Whether the article may not be ordered.
     */
    public boolean isLocked() {
        return getInstance().isLocked();
    }

    public Ident32 getIconId() {
        return getInstance().getIconId();
    }

    /**
     * The article's pages in paper catalogs; empty when it is in none.
     */
    @NonNull
    public PaperCatalogReference[] getPaperCatalogReferences() {
        PaperCatalogReference[] references = getInstance().getPaperCatalogReferences();
        // A null array from the resource becomes an empty one, so callers can loop without
        // checking.
        return references != null ? references : new PaperCatalogReference[0];
    }

    /**
     * Loads the article's price through the app's {@link PriceLoaderFactory}.
     */
    public Price.Observable loadPrice() {
        // Asks the factory for a price loader for this article on every call and returns that
        // loader's price observable.
        return Factory.instance.create(PriceLoaderFactory.class).createPriceLoader(getArticleId()).loadPrice();
    }

    public void addObserver(@NonNull ArticleObserver observer, boolean notifyNow) {
        _observable.addObserver(observer, notifyNow);
    }

    public void removeObserver(ArticleObserver observer) {
        _observable.removeObserver(observer);
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<Article, ArticleObserver> {

        public Observable(@NonNull Article model) {
            super(model);
        }

        public Price.Observable loadPrice() {
            // Delegates to the article this observable was built with.
            return _model.loadPrice();
        }

        @Override
        protected void notifyUpdated(@NonNull ArticleObserver observer, @NonNull Article model) {
            // ModelObservable decides when to call this rather than notifyUnavailable; this method
            // only maps the event to the ArticleObserver callback.
            observer.onArticleUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull ArticleObserver observer, @NonNull Article model) {
            observer.onArticleUnavailable(model.getArticleId(), model.getHttpStatus(), model.getError());
        }
    }
}
