package com.pelmeria.android.component.common.socialmedia;

import android.content.Context;

import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.articledetail.ArticleDetail;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Writes the e-mails the app sends.
 */
@ProductId
public interface MessageComposer {

    /**
     * Called before composing; the context the texts come from.
     */
    void init(Context context);

    Email composeBasketEmail(Basket basket);

    Email composeArticleRecommendationEmail(Article article, ArticleDetail articleDetail);
}
