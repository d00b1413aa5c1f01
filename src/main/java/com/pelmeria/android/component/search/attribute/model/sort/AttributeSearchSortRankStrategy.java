package com.pelmeria.android.component.search.attribute.model.sort;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.search.SearchResult;
import com.pelmeria.utils.componentfactory.Product;

import java.util.Collections;
import java.util.Comparator;

/**
 * Orders the hits by their rank; hits of equal rank keep the server's order.
 */
@Product(path = "commerce", productId = ArticleAttributeSearchSortStrategy.class)
public class AttributeSearchSortRankStrategy implements ArticleAttributeSearchSortStrategy {

    /**
     * True: the lowest rank first.
     */
    public boolean isAscending() {
        return true;
    }

    @Override
    public void sort(@NonNull SearchResult result) {
        Comparator<SearchResult.Hit> byRank = (a, b) -> Integer.compare(a.getRank(), b.getRank());
        Collections.sort(result.getHits(), isAscending() ? byRank : Collections.reverseOrder(byRank));
    }
}
