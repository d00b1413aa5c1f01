package com.pelmeria.android.component.search.attribute.model.sort;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.search.SearchResult;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Orders the articles an attribute search found before they are shown.
 */
@ProductId
public interface ArticleAttributeSearchSortStrategy {

    void sort(@NonNull SearchResult result);
}
