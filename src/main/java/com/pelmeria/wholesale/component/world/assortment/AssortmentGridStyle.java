/*
 * A dedicated grid style type for the assortment that adds nothing to ImageTileGridStyle.
 */
package com.pelmeria.wholesale.component.world.assortment;

import com.pelmeria.android.ui.tiles.ImageTileGrid.ImageTileGridStyle;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface AssortmentGridStyle extends ImageTileGridStyle {
}
