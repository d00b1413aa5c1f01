package com.pelmeria.wholesale.component.world.carousel;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * Controller for a carousel of news entries.
 */
@ProductId
public interface CarouselNewsController {
    /**
     * Set the view controller that holds this controller as a property.
     *
     * <p>The view controller gets informed when the view containing the carousel of news entries
     * comes into the visible range. Then auto-scroll needs to get enabled to cycle through the
     * carousel items automatically.</p>
     *
     * @param parentViewController the view controller that holds this controller.
     */
    void setParentViewController(ViewController parentViewController);

    /**
     * Switches the carousel to another news group. The previous group's observable is no longer
     * observed, so its updates stop reaching this controller.
     */
    void setNewsGroupId(Ident32 newsGroupId);

    /**
     * Returns the carousel UI.
     *
     * @return a carousel UI.
     */
    ComponentUI getCarousel();

    /**
     * Applies this controller's carousel style to the carousel UI again.
     */
    void reapplyStyle();
}
