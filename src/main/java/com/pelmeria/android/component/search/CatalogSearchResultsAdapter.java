/*
 * Turns a SearchResult into catalog article rows. The constructor builds a catalog cell factory
 * tied to the view controller and the tracking category and context. setSearchResult maps hits, in
 * their order, to article models from the app's resource model manager, stops at maxResults, and
 * hands the list to setItems.
 */
package com.pelmeria.android.component.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.catalog.tableviewcells.CatalogCellAdapter;
import com.pelmeria.android.component.catalog.tableviewcells.CatalogCellFactory;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.android.service.analytics.TrackCategory;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.utils.componentfactory.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of a search result, in their order and at most maxResults of them, as catalog rows
 * whose events go to the view controller.
 */
public class CatalogSearchResultsAdapter extends CatalogCellAdapter {

    private final App _app;
    /**
     * Upper bound on the rows shown; hits beyond it are dropped.
     */
    private final int _maxResults;

    public CatalogSearchResultsAdapter(@NonNull App app, @NonNull Context context, @NonNull ViewController viewController, int maxResults,
                                       @Nullable TrackCategory trackCategory, @Nullable TrackContext trackContext) {
        super(createCellFactory(context, viewController, trackCategory, trackContext));
        _app = app;
        _maxResults = maxResults;
    }

    private static CatalogCellFactory createCellFactory(Context context, ViewController viewController, TrackCategory trackCategory,
                                                        TrackContext trackContext) {
        CatalogCellFactory cellFactory = Factory.instance.create(CatalogCellFactory.class, context);
        cellFactory.init(context, viewController, new CellConfiguration(0, 0, trackCategory, trackContext), 0);
        return cellFactory;
    }

    /**
     * Shows the result's articles; null shows none.
     */
    public void setSearchResult(@Nullable SearchResult result) {
        // A new list is built on every call from this result alone.
        List<Article> articles = new ArrayList<>();
        if (result != null) {
            for (SearchResult.Hit hit : result.getHits()) {
                // The size is checked before adding, so at most _maxResults articles are kept.
                // With 128 and 300 hits, the loop stops after the 128th. With 0, it breaks at once
                // and the list stays empty.
                if (articles.size() == _maxResults) {
                    break;
                }
                // The model looked up under ResourceId.ARTICLE for the hit's id is cast to
                // Article.
                articles.add((Article) _app.getResourceModelManager().getModel(ResourceId.ARTICLE, hit.getArticleId()));
            }
        }
        // A null result reaches here with an empty list, so no rows are shown.
        setItems(articles);
    }
}
