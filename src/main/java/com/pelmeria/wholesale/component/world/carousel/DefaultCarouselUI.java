/*
 * Inflates the carousel layout through data binding and exposes its carousel view. A style is
 * applied by setting it as the binding variable and flushing pending bindings at once. assemble
 * applies a factory-made default style, and the controller can later apply its own through
 * reapplyStyle.
 */
package com.pelmeria.wholesale.component.world.carousel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.databinding.CarouselUiBinding;

/**
 * UI for a carousel layout.
 */
@Product(path = "commerce/wholesale", productId = CarouselUI.class)
public class DefaultCarouselUI extends ComponentUIBase implements CarouselUI, ComponentAssembly {
    @Inject @NonNull
    private Context _context;

    private CarouselUiBinding _binding;

    @Override
    public View getCarousel() {
        return _binding.carousel;
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // Uses the injected _context, so injection must happen before assemble.
        _binding = CarouselUiBinding.inflate(LayoutInflater.from(_context));
        setBinding(_binding);
        CarouselStyle style = factory.create(CarouselStyle.class, _context);
        applyStyle(style);
    }

    @Override
    public void applyStyle(@NonNull CarouselStyle style) {
        _binding.setStyle(style);
        // Flushing the binding makes the style take effect now instead of on the next frame.
        _binding.executePendingBindings();
    }
}
