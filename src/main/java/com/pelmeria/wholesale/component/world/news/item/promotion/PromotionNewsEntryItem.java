package com.pelmeria.wholesale.component.world.news.item.promotion;

import com.pelmeria.android.ui.recycler.adapter.item.Item;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.wholesale.component.world.news.item.NewsEntryIdModel;

/**
 * Product id under which the factory creates promotion news tiles bound to a NewsEntryIdModel.
 */
@ProductId
public interface PromotionNewsEntryItem extends Item<NewsEntryIdModel> {
}
