package com.pelmeria.wholesale.component.world.news.item.promotion;

import com.pelmeria.android.ui.list.ListStyle;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of the list of promotion tiles.
 */
@ProductId
public interface PromotionNewsListStyle extends ListStyle {
}
