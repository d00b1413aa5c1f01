/*
 * Grid of tiles backed by an Android GridLayout that assemble creates from the injected Context.
 * The context must therefore be injected before assemble, and assemble must run before any other
 * method touches _grid. applyStyle sets orientation, column count and pixel spacings. Both addTile
 * and applyStyle recompute every child's margins, so the spacing is correct whichever of them is
 * called last.
 */
package com.pelmeria.android.ui.tiles.ImageTileGrid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.pelmeria.android.style.CustomBindings;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * A GridLayout; the spacings are margins between the tiles.
 */
@Product(path = "commerce", productId = ImageTileGridUI.class)
public class DefaultImageTileGridUI extends ComponentUIBase implements ImageTileGridUI, ComponentAssembly {

    @Inject private Context _context;

    private GridLayout _grid;
    /**
     * Pixel spacings from the last applyStyle; both are 0 until then, so tiles added earlier get
     * no gaps.
     */
    private int _horizontalSpacing;
    private int _verticalSpacing;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _grid = new GridLayout(_context);
        setRoot(_grid);
    }

    @Override
    public void removeAllTiles() {
        _grid.removeAllViews();
    }

    @Override
    public void addTile(@NonNull ComponentUI tile) {
        View view = tile.getRoot();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Fresh grid params discard the tile's own margins and other layout settings; only its
        // width and height carry over.
        GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams();
        if (params != null) {
            gridParams.width = params.width;
            gridParams.height = params.height;
        }
        _grid.addView(view, gridParams);
        updateSpacing();
    }

    @Override
    public void applyStyle(ImageTileGridStyle style) {
        CustomBindings.applyStyle(_grid, style);
        _grid.setOrientation(style.getOrientation());
        // Values below 1 become 1, so the grid never gets a column count of zero.
        _grid.setColumnCount(Math.max(1, style.getMaxColumns()));
        _horizontalSpacing = StyleUtil.dpToPixel(style.getHorizontalSpacing());
        _verticalSpacing = StyleUtil.dpToPixel(style.getVerticalSpacing());
        updateSpacing();
    }

    private void updateSpacing() {
        int columns = _grid.getColumnCount();
        for (int i = 0; i < _grid.getChildCount(); i++) {
            View child = _grid.getChildAt(i);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) child.getLayoutParams();
            // Only columns after the first get a left margin, and only rows after the first get a
            // top margin. With 3 columns, child 4 has i % 3 = 1 and i / 3 = 1, so it gets both
            // spacings, while child 3 gets only the top one.
            params.setMargins(i % columns > 0 ? _horizontalSpacing : 0, i / columns > 0 ? _verticalSpacing : 0, 0, 0);
            // Setting the params again makes the view request a new layout with the changed
            // margins.
            child.setLayoutParams(params);
        }
    }
}
