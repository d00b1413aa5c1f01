package com.pelmeria.android.component.catalog.articledetail.item.price;

import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The price section of the article detail screen.
 */
@ProductId
public interface ArticlePriceItem {

    @NonNull
    View getView();

    void setModel(@NonNull PriceModel model);
}
