package com.pelmeria.wholesale.component.world.top;

import com.pelmeria.android.style.Dp;
import com.pelmeria.android.style.Padding;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The sizes the top of the world screen shares between its banner image and its news carousel.
 */
@ProductId
public interface TopImageAndNewsSizeSpecs {

    /**
     * The height of the top view: a carousel item and the carousel's vertical padding.
     */
    @Dp
    float getHeight();

    Padding getCarouselPadding();

    @Dp
    float getCarouselItemHeight();
}
