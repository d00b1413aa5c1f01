/*
 * Builds the default carousel style at assembly: full width, padding from
 * TopImageAndNewsSizeSpecs, the theme's carousel colour, and a negative spacing equal to 30
 * percent of the item container width. copyFrom copies spacing only when the source is itself a
 * CarouselStyle.
 */
package com.pelmeria.wholesale.component.world.carousel;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.Style;
import com.pelmeria.android.style.StyleBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.component.world.carousel.item.CarouselItemStyle;
import com.pelmeria.wholesale.component.world.top.TopImageAndNewsSizeSpecs;

/**
 * Style for a carousel.
 */
@Product(path = "commerce/wholesale", productId = CarouselStyle.class)
public class DefaultCarouselStyle extends StyleBase implements CarouselStyle, ComponentAssembly {
    private float _spacing;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        super.assemble(factory, context);
        CarouselItemStyle carouselItemStyle = factory.create(CarouselItemStyle.class);

        TopImageAndNewsSizeSpecs specs = factory.create(TopImageAndNewsSizeSpecs.class);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPadding(specs.getCarouselPadding());
        setBackgroundColor(AppTheme.getCarouselColor());

        // Negative by construction: a container width of 200 gives a spacing of -60.
        _spacing = carouselItemStyle.getContainerStyle().getWidth() * -0.3f;
    }

    @Override
    public float getSpacing() {
        return _spacing;
    }

    @Override
    public void setSpacing(float spacing) {
        _spacing = spacing;
    }

    @Override
    public void copyFrom(@NonNull Style source) {
        super.copyFrom(source);
        // A source that is not a CarouselStyle copies only the base properties and leaves the
        // current spacing as it is.
        if(source instanceof CarouselStyle) {
            CarouselStyle carouselStyle = (CarouselStyle) source;
            _spacing = carouselStyle.getSpacing();
        }
    }
}
