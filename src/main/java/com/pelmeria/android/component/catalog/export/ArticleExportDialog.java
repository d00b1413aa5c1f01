package com.pelmeria.android.component.catalog.export;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.articledetail.ArticleDetail;
import com.pelmeria.android.service.analytics.TrackCategory;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The dialog of what can be done with an article (lists, sharing, catalogs).
 */
@ProductId
public interface ArticleExportDialog {

    void setEventHandler(@Nullable EventHandler eventHandler);

    void setArticle(@Nullable Article article);

    void setArticleDetail(@Nullable ArticleDetail articleDetail);

    void setHideShareOption(boolean hideShareOption);

    /**
     * The intent of the screen the article is shown in (extra "fromPaperCatalog").
     */
    void setIntent(@Nullable Intent intent);

    void show();

    void setTrackContext(@NonNull TrackContext trackContext);

    void setTrackCategory(@NonNull TrackCategory trackCategory);
}
