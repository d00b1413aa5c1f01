/*
 * Carousel style that keeps all the default carousel settings except the bottom padding, which is
 * set to 6.
 */
package com.pelmeria.wholesale.component.world.legacy;

import android.support.annotation.NonNull;

import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.wholesale.component.world.carousel.DefaultCarouselStyle;

public class LegacyCarouselStyle extends DefaultCarouselStyle {

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {
        super.assemble(componentFactory, assemblyContext);
        // This runs after super.assemble, so it overrides whatever bottom padding the default
        // style assigned.
        setPaddingBottom(6);
    }
}
