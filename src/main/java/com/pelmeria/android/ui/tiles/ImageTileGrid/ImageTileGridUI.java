package com.pelmeria.android.ui.tiles.ImageTileGrid;

import android.support.annotation.NonNull;

import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * Tiles in rows of at most the style's maximal column count.
 */
@ProductId
public interface ImageTileGridUI extends ComponentUI {

    void removeAllTiles();

    void addTile(@NonNull ComponentUI tile);

    void applyStyle(ImageTileGridStyle style);
}
