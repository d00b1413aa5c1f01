/*
 * Builds the grid view from the GridUiBinding layout and styles it through data binding. assemble
 * must run before getGrid or applyStyle, because both go through the binding it creates; it also
 * applies the factory's GridStyle as the starting style.
 */
package com.pelmeria.wholesale.component.gridlayout;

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
import com.pelmeria.wholesale.databinding.GridUiBinding;

/**
 * Grid
 */
@Product(path = "commerce/wholesale", productId = GridUI.class)
public class DefaultGridUI extends ComponentUIBase implements GridUI, ComponentAssembly{
    @Inject
    @NonNull
    private Context _context;

    private GridUiBinding _binding;

    @Override
    public View getGrid() {
        return _binding.grid;
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
        // _context must already be set when assemble runs, because the inflater is taken from it.
        _binding = GridUiBinding.inflate(LayoutInflater.from(_context));
        setBinding(_binding);
        _binding.grid.setFocusable(false);
        applyStyle(factory.create(GridStyle.class, _context));
    }

    @Override
    public void applyStyle(@NonNull GridStyle style) {
        // invalidateAll marks every binding expression dirty, so values read from the style are
        // evaluated again on the next binding pass, even when the same style object is passed
        // again.
        _binding.setStyle(style);
        _binding.invalidateAll();
    }
}
