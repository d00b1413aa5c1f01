/*
 * Shows the search-choice screen: a list of search options built by WHSearchChoiceListItemBuilder
 * and drawn by SearchChoiceListViewController.
 */
package com.pelmeria.wholesale.component.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.search.SearchChoiceListViewController;
import com.pelmeria.android.component.search.SearchChoiceViewController;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Search Choice View
 */
@Product(path = "commerce/wholesale", productId = SearchChoiceViewController.class)
public class WHSearchChoiceViewController extends ViewControllerBase implements SearchChoiceViewController {
    /**
     * Title
     */
    @Override
    public String getTitle() {
        return getContext().getString(R.string.search_choice);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {

        Context context = getContext();
        WHSearchChoiceListItemBuilder builder = new WHSearchChoiceListItemBuilder(context, this);

        // Items are added in this order: text search, quick search, then scanner. quickSearch
        // takes the navigation controller, and its return value is used to add the scanner.
        // getListItems then hands the items to the list view controller.
        builder.textSearch();
        builder.quickSearch(getNavigationController())
                .scanner();

        return new SearchChoiceListViewController(builder.
                        getListItems()).
                        createView(inflater);
    }
}
