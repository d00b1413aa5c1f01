package com.pelmeria.wholesale.component.world.news.item.promotion;

import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.tiles.LabeledImage.LabeledImageStyle;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of a promotion tile: an image above a title, in a container whose width is the tile's.
 */
@ProductId
public interface PromotionNewsEntryStyle {

    LinearLayoutStyle getContainerStyle();

    LabeledImageStyle getImageStyle();

    TextStyle getTitleStyle();
}
