package com.pelmeria.android.component.catalog.tableviewcells.articlebutton;

import android.support.annotation.Nullable;

import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.ArticleButtonClickStrategy;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.user.position.Position;

/**
 * The action button of an article or position row; a click runs its strategy.
 */
public interface ArticleButton {

    void setClickStrategy(@Nullable ArticleButtonClickStrategy clickStrategy);

    void setArticle(@Nullable Article.Observable article);

    void setPosition(@Nullable Position position);
}
