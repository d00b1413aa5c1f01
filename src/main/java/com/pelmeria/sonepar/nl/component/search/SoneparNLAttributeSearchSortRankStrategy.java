/*
 * Sorts attribute search results by rank in descending order for this product path, by returning
 * false from the parent's direction flag.
 */
package com.pelmeria.sonepar.nl.component.search;

import com.pelmeria.android.component.search.attribute.model.sort.ArticleAttributeSearchSortStrategy;
import com.pelmeria.android.component.search.attribute.model.sort.AttributeSearchSortRankStrategy;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale/nl", productId = ArticleAttributeSearchSortStrategy.class)
public class SoneparNLAttributeSearchSortRankStrategy extends AttributeSearchSortRankStrategy {

    @Override
    public boolean isAscending() {
        return false;
    }
}
