package com.pelmeria.android.ui.tiles.LabeledImage;

import android.support.annotation.Nullable;

import com.pelmeria.android.common.list.item.image.ImageProvider;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * An image with a label on it; without a label only the image shows.
 */
@ProductId
public interface LabeledImageUI extends ComponentUI {

    void setImageProvider(@Nullable ImageProvider imageProvider);

    void setLabel(@Nullable String label);

    void applyStyle(LabeledImageStyle style);
}
