package com.pelmeria.android.component.catalog.articledetail.item.article;

import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The article's own section of the article detail screen: its name, number and basket button.
 */
@ProductId
public interface ArticleDetailItem {

    @NonNull
    View getView();

    void setArticle(@NonNull Article.Observable article);
}
