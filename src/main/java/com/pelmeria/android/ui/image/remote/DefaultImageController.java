/*
 * Links an ImageUI to an icon load. assemble creates the image and shows the placeholder, and
 * applyStyle styles it and fixes the pixel size to request. setImageId then starts a load at that
 * size through the swapper, and onDrawableUpdated puts each drawable it receives on the image. The
 * calls should come in the order assemble, applyStyle, setImageId, because a load started before
 * applyStyle asks for 0×0.
 */
package com.pelmeria.android.ui.image.remote;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.list.item.image.DrawableObservable;
import com.pelmeria.android.common.list.item.image.DrawableObserver;
import com.pelmeria.android.common.list.item.image.IconResourceModelProvider;
import com.pelmeria.android.component.common.ImageSize;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.util.ObservableSwapper;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.image.ImageUI;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * Loads the icon of the id in the size of the style (the screen's width for MATCH_PARENT); the
 * framework's placeholder shows until it is there.
 */
@Product(path = "commerce", productId = ImageController.class)
public class DefaultImageController implements ImageController, ComponentAssembly, DrawableObserver {

    @Inject private Context _context;

    /**
     * Tracks the current DrawableObservable, with this controller given as its DrawableObserver.
     */
    private final ObservableSwapper<DrawableObservable, DrawableObserver> _imageSwapper = new ObservableSwapper<>(this);
    private ImageUI _image;
    /**
     * Stays 0×0 until applyStyle runs.
     */
    private ImageSize _size = new ImageSize(0, 0);

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _image = factory.create(ImageUI.class);
        _image.setImageResourceId(R.drawable.placeholder);
    }

    @Override
    public void applyStyle(ImageStyle style) {
        _image.applyStyle(style);
        // Gives pixels for dp sizes, or -1 and -2 passed on unchanged.
        int width = StyleUtil.widthInPixel(style);
        int height = StyleUtil.heightInPixel(style);
        int screenWidth = StyleUtil.dpToPixel(StyleUtil.getScreenWidth());
        // A side that isn't positive falls back to the screen width, even for the height. For
        // example, a 100 dp width and a MATCH_PARENT height on a 360 dp screen at density 2 give
        // 200×720 px.
        _size = new ImageSize(width > 0 ? width : screenWidth, height > 0 ? height : screenWidth);
    }

    @Override
    public void setImageId(@Nullable Ident32 imageId) {
        // Loads at the current _size, with a null id passed on to the provider. The callback given
        // here puts the placeholder back.
        _imageSwapper.swapAndNotify(new IconResourceModelProvider(_context, imageId).loadImage(_size),
                () -> _image.setImageResourceId(R.drawable.placeholder));
    }

    @Override
    public void onDrawableUpdated(@NonNull Drawable drawable) {
        // Each drawable received replaces what the image currently shows.
        _image.setImageDrawable(drawable);
    }

    @Override
    public ComponentUI getImage() {
        return _image;
    }
}
