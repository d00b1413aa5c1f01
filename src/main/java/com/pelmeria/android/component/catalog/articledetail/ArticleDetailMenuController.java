package com.pelmeria.android.component.catalog.articledetail;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.articledetail.ArticleDetail;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The options menu of the article detail screen; the screen hands it the article, its detail and
 * its own menu calls.
 */
@ProductId
public interface ArticleDetailMenuController {

    void setEventHandler(EventHandler eventHandler);

    void setToolbar(@Nullable Toolbar toolbar);

    boolean onOptionsItemSelected(MenuItem item);

    boolean onPrepareOptionsMenu(Menu menu);

    void setArticle(Article.Observable article);

    void setArticleDetail(ArticleDetail.Observable articleDetail);

    void setIntent(@Nullable Intent intent);
}
