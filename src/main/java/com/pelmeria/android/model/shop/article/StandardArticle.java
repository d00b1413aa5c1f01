package com.pelmeria.android.model.shop.article;

import com.pelmeria.android.resources.article.Unit;

/**
 * An article of the shop's regular assortment, with its supplier's number and the units its price
 * and packaging are given in.
 */
public class StandardArticle extends Article {

    public String getSupplierArticleNumber() {
        return getInstance().getSupplierArticleNumber();
    }

    public Unit getPriceDisplayUnit() {
        return getInstance().getPriceDisplayUnit();
    }

    public Unit getPackagingUnit() {
        return getInstance().getPackagingUnit();
    }
}
