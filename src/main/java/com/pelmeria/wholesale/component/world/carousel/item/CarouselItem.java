package com.pelmeria.wholesale.component.world.carousel.item;

import com.pelmeria.android.ui.recycler.adapter.item.Item;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.wholesale.component.world.news.item.NewsEntryIdModel;

/**
 * Carousel news entry item.
 */
@ProductId
public interface CarouselItem extends Item<NewsEntryIdModel> {
}
