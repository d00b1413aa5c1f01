/*
 * Holds a frame layout style, an image style and a text style, each created from the factory in
 * assemble and left at the factory's values. The getters return those same instances, which are
 * null before assemble, so callers that change them change this style.
 */
package com.pelmeria.android.ui.tiles.LabeledImage;

import android.support.annotation.NonNull;

import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

/**
 * The default container, image and text styles.
 */
public class DefaultLabeledImageStyle implements LabeledImageStyle, ComponentAssembly {

    private FrameLayoutStyle _containerStyle;
    private ImageStyle _iconStyle;
    private TextStyle _labelStyle;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _containerStyle = factory.create(FrameLayoutStyle.class);
        // The icon style's width and height set the pixel size DefaultLabeledImageUI requests from
        // image providers.
        _iconStyle = factory.create(ImageStyle.class);
        _labelStyle = factory.create(TextStyle.class);
    }

    @Override
    public FrameLayoutStyle getContainerStyle() {
        return _containerStyle;
    }

    @Override
    public ImageStyle getIconStyle() {
        return _iconStyle;
    }

    @Override
    public TextStyle getLabelStyle() {
        return _labelStyle;
    }
}
