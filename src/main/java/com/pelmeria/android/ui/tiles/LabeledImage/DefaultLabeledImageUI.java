/*
 * Labeled image built as a frame layout with the image added first and the label second, so the
 * label is drawn over the image. Drawables come from the current provider's observable through an
 * ObservableSwapper and are shown as they arrive, with no fading. The label starts hidden and
 * shows only while a non-null label is set. assemble applies no style, so _imageSize stays 0 by 0
 * until applyStyle is called.
 */
package com.pelmeria.android.ui.tiles.LabeledImage;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmeria.android.common.list.item.image.DrawableObservable;
import com.pelmeria.android.common.list.item.image.DrawableObserver;
import com.pelmeria.android.common.list.item.image.ImageProvider;
import com.pelmeria.android.component.common.ImageSize;
import com.pelmeria.android.ifxcore.util.ObservableSwapper;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.image.ImageUI;
import com.pelmeria.android.ui.layout.frame.FrameLayoutUI;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

/**
 * The framework's placeholder shows until the image is there, and without one.
 */
@Product(path = "commerce", productId = LabeledImageUI.class)
public class DefaultLabeledImageUI implements LabeledImageUI, ComponentAssembly, DrawableObserver {

    private final ObservableSwapper<DrawableObservable, DrawableObserver> _imageSwapper = new ObservableSwapper<>(this);

    private FrameLayoutUI _container;
    private ImageUI _image;
    private TextUI _label;
    private ImageSize _imageSize = new ImageSize(0, 0);

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _container = factory.create(FrameLayoutUI.class);
        _image = factory.create(ImageUI.class);
        _label = factory.create(TextUI.class);
        // Hidden from the start so an image with no label has nothing drawn over it.
        _label.setVisibility(View.GONE);
        // Order matters: a frame layout draws later children on top, so the label must be added
        // after the image to overlay it.
        _container.addChild(_image);
        _container.addChild(_label);
    }

    @Override
    public View getRoot() {
        return _container.getRoot();
    }

    @Override
    public void setImageProvider(@Nullable ImageProvider imageProvider) {
        // The size is read at this call, so applyStyle must come first for the request to match
        // the icon style; the placeholder resource is fixed here.
        _imageSwapper.swapAndNotify(imageProvider != null ? imageProvider.loadImage(_imageSize) : null,
                () -> _image.setImageResourceId(R.drawable.placeholder));
    }

    @Override
    public void onDrawableUpdated(@NonNull Drawable drawable) {
        _image.setImageDrawable(drawable);
    }

    @Override
    public void setLabel(@Nullable String label) {
        _label.setText(label);
        // An empty string still counts as a label and keeps the view visible; only null hides it.
        _label.setVisibility(label != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void applyStyle(LabeledImageStyle style) {
        _container.applyStyle(style.getContainerStyle());
        _image.applyStyle(style.getIconStyle());
        _label.applyStyle(style.getLabelStyle());
        // Clamped to at least 0 so providers are never asked for a negative size.
        _imageSize = new ImageSize(Math.max(0, StyleUtil.widthInPixel(style.getIconStyle())),
                Math.max(0, StyleUtil.heightInPixel(style.getIconStyle())));
    }
}
