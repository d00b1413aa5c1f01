package com.pelmeria.android.component.catalog.event;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.model.shop.article.Article;

/**
 * Asks the root to show the article where it stands in the assortment.
 */
public class ReconstructArticleEvent extends Event {

    private final Article _article;

    public ReconstructArticleEvent(Article article) {
        _article = article;
    }

    public Article getArticle() {
        return _article;
    }
}
