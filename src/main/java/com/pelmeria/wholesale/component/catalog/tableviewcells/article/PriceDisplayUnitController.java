package com.pelmeria.wholesale.component.catalog.tableviewcells.article;

import android.widget.TextView;

import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Shows the unit an article's price is given in.
 */
@ProductId
public interface PriceDisplayUnitController {

    void setTextView(TextView textView);

    void setArticle(Article.Observable article);
}
