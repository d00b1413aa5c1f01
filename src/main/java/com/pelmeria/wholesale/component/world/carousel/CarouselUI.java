package com.pelmeria.wholesale.component.world.carousel;

import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * A cover flow in a container.
 */
@ProductId
public interface CarouselUI extends ComponentUI {

    /**
     * The cover flow.
     */
    View getCarousel();

    void applyStyle(@NonNull CarouselStyle style);
}
