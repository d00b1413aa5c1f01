/*
 * Groups the styles for a carousel item's container frame, placeholder image, icon image and
 * label, whose container size also sets carousel spacing and preloaded icon size.
 */
package com.pelmeria.wholesale.component.world.carousel.item;

import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style for an entry in a carousel.
 */
@ProductId
public interface CarouselItemStyle {
    FrameLayoutStyle getContainerStyle();

    ImageStyle getPlaceholderStyle();

    ImageStyle getIconStyle();

    TextStyle getLabelStyle();
}
