/*
 * Supplies the article's brand to ArticleTextController, which keeps the text view blank while the
 * article loads and handles the unavailable case.
 */
package com.pelmeria.android.component.catalog.tableviewcells.article;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.pelmeria.android.model.shop.article.Article;

/**
 * Shows the article's brand.
 */
public class ArticleBrandController extends ArticleTextController {

    public ArticleBrandController(@NonNull Context context, @NonNull TextView textView) {
        super(context, textView);
    }

    @Override
    protected String getText(@NonNull Article article) {
        return article.getBrand();
    }
}
