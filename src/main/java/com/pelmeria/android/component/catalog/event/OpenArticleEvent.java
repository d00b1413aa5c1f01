/*
 * Carries the article to show through event handling; the article is fixed at construction and the
 * getter returns that same instance.
 */
package com.pelmeria.android.component.catalog.event;

import android.support.annotation.NonNull;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.model.shop.article.Article;

/**
 * Asks to show an article.
 */
public class OpenArticleEvent extends Event {

    private final Article _article;

    public OpenArticleEvent(@NonNull Article article) {
        _article = article;
    }

    @NonNull
    public Article getArticle() {
        return _article;
    }
}
