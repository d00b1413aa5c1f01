package com.pelmeria.wholesale.component.world.bannerimage;

import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of the banner image at the top of the world screen.
 */
@ProductId
public interface TopImageStyle extends ImageStyle {
}
