package com.pelmeria.android.ui.tiles.LabeledImage;

import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;

/**
 * Style of an image with a label on it.
 */
public interface LabeledImageStyle {

    FrameLayoutStyle getContainerStyle();

    ImageStyle getIconStyle();

    TextStyle getLabelStyle();
}
