package com.pelmeria.android.component.catalog.articledetail.item.price;

import com.pelmeria.android.model.shop.article.Article;

/**
 * What the price section shows the price of.
 */
public class PriceModel {

    public Article article;

    public PriceModel(Article article) {
        this.article = article;
    }
}
