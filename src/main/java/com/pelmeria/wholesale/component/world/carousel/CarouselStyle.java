package com.pelmeria.wholesale.component.world.carousel;

import com.pelmeria.android.style.Style;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style for a carousel.
 */
@ProductId
public interface CarouselStyle extends Style {
    /**
     * Returns the spacing between adjacent entries in the carousel.
     *
     * @return the spacing.
     */
    float getSpacing();

    /**
     * Sets the spacing between the carousel entries.
     *
     * @param value the spacing.
     */
    void setSpacing(float value);
}
