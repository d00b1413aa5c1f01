package com.pelmeria.android.component.catalog.articledetail.availability.cell;

import android.support.annotation.NonNull;

import com.pelmeria.android.util.stock.StockHelper;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * The availability cell of the article detail screen.
 */
@ProductId
public interface ArticleAvailabilityController {

    ComponentUI getCell();

    /**
     * Whether a tap on the cell does something.
     */
    boolean isEnabled();

    /**
     * Called when the article's stock has changed.
     */
    void updateView(boolean isArticleLocked, @NonNull StockHelper stockHelper);
}
