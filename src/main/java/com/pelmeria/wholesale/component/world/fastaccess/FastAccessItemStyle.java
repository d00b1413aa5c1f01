/*
 * Product id for the tile style, based on the image tile style.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import com.pelmeria.android.ui.tiles.ImageTile.ImageTileStyle;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface FastAccessItemStyle extends ImageTileStyle {

}
