/*
 * Supplies getSupplierArticleNumber of a standard article to ArticleTextController, which keeps
 * the view blank while loading and handles the unavailable case.
 */
package com.pelmeria.android.component.catalog.tableviewcells.article;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.StandardArticle;

/**
 * Shows the supplier's number of a standard article.
 */
public class SupplierArticleNumberController extends ArticleTextController {

    public SupplierArticleNumberController(@NonNull Context context, @NonNull TextView textView) {
        super(context, textView);
    }

    @Override
    protected String getText(@NonNull Article article) {
        // Any article that is not a StandardArticle yields null, which leaves the text view empty.
        return article instanceof StandardArticle ? ((StandardArticle) article).getSupplierArticleNumber() : null;
    }
}
