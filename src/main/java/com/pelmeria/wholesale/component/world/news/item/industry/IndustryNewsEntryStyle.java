/*
 * Product id for the industry news tile's labeled image style.
 */
package com.pelmeria.wholesale.component.world.news.item.industry;

import com.pelmeria.android.ui.tiles.LabeledImage.LabeledImageStyle;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface IndustryNewsEntryStyle extends LabeledImageStyle {
}
