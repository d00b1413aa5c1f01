package com.pelmeria.android.ui.tiles.ImageTileGrid;

import com.pelmeria.android.ui.layout.grid.GridLayoutStyle;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of a grid of image tiles.
 */
@ProductId
public interface ImageTileGridStyle extends GridLayoutStyle {
}
