/*
 * Computes the top view's height from the carousel item height plus its vertical padding, using
 * phone or tablet values.
 */
package com.pelmeria.wholesale.component.world.top;

import com.pelmeria.android.style.Padding;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Carousel items 150 dp high on phones and 250 dp on tablets, with 10 or 16 dp around them.
 */
@Product(path = "commerce/wholesale", productId = TopImageAndNewsSizeSpecs.class)
public class DefaultTopImageAndNewsSizeSpecs implements TopImageAndNewsSizeSpecs {

    @Override
    public float getHeight() {
        Padding padding = getCarouselPadding();
        // Example: 150 + 10 + 10 = 170 dp on phones and 250 + 16 + 16 = 282 dp on tablets.
        return getCarouselItemHeight() + padding.top + padding.bottom;
    }

    @Override
    public Padding getCarouselPadding() {
        // Builds a new Padding on each call from a single value, 10 dp on phones or 16 dp on
        // tablets.
        return new Padding(StyleUtil.getValueForDevice(10, 16));
    }

    @Override
    public float getCarouselItemHeight() {
        return StyleUtil.getValueForDevice(150, 250);
    }
}
