package com.pelmeria.android.ui.tiles.ImageTile;

import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of an image tile: an icon above a title, in a container.
 */
@ProductId
public interface ImageTileStyle {

    ImageStyle getIconStyle();

    TextStyle getTitleStyle();

    LinearLayoutStyle getContainerStyle();
}
