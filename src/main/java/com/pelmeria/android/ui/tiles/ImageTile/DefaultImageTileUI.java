/*
 * Image tile built as a vertical linear layout holding an image and a text component. assemble
 * creates the parts and applies the factory's ImageTileStyle, which also sets the pixel size later
 * requested from image providers. Images arrive through an ObservableSwapper that feeds the
 * current drawable observable's updates to onDrawableUpdated, which shows each drawable and
 * optionally fades it in. showPlaceholder is handed to the swapper when a provider is set and
 * resets the icon to the placeholder resource.
 */
package com.pelmeria.android.ui.tiles.ImageTile;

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
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce", productId = ImageTileUI.class)
public class DefaultImageTileUI implements ImageTileUI, ComponentAssembly, DrawableObserver {

    /**
     * Built with this tile as the observer that receives drawable updates.
     */
    private final ObservableSwapper<DrawableObservable, DrawableObserver> _imageSwapper = new ObservableSwapper<>(this);

    private LinearLayoutUI _container;
    private ImageUI _icon;
    private TextUI _title;
    /**
     * Read each time the placeholder is shown, so a change affects only later placeholder
     * displays.
     */
    private int _placeholderId = R.drawable.placeholder;
    /**
     * Fade length in ms; the default 0, and any negative value, show images without fading.
     */
    private int _transitionDuration;
    /**
     * Stays 0 by 0 until applyStyle runs, which assemble does with the factory's default style.
     */
    private ImageSize _imageSize = new ImageSize(0, 0);

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _container = factory.create(LinearLayoutUI.class);
        _icon = factory.create(ImageUI.class);
        _title = factory.create(TextUI.class);
        _container.addElement(_icon);
        _container.addElement(_title);
        // This also sets _imageSize from the default icon size, 100 by 100 converted to pixels.
        applyStyle(factory.create(ImageTileStyle.class));
    }

    @Override
    public View getRoot() {
        return _container.getRoot();
    }

    @Override
    public void applyStyle(ImageTileStyle style) {
        _container.applyStyle(style.getContainerStyle());
        _icon.applyStyle(style.getIconStyle());
        _title.applyStyle(style.getTitleStyle());
        // Clamped to at least 0 so the size requested from providers is never negative.
        _imageSize = new ImageSize(Math.max(0, StyleUtil.widthInPixel(style.getIconStyle())),
                Math.max(0, StyleUtil.heightInPixel(style.getIconStyle())));
    }

    @Override
    public void setImageProvider(@Nullable ImageProvider imageProvider) {
        // The size is read at this call, so a later applyStyle does not change an image already
        // requested; a null provider swaps in null instead of an observable.
        _imageSwapper.swapAndNotify(imageProvider != null ? imageProvider.loadImage(_imageSize) : null, this::showPlaceholder);
    }

    @Override
    public void onDrawableUpdated(@NonNull Drawable drawable) {
        View iconView = _icon.getRoot();
        // Cancels any fade still running for an earlier drawable so it cannot keep changing the
        // alpha set below.
        iconView.animate().cancel();
        _icon.setImageDrawable(drawable);
        if (_transitionDuration > 0) {
            // With a duration of 300 the icon goes from alpha 0 to 1 over 300 ms; in the else
            // branch alpha is forced to 1 in case a cancelled fade left it partly transparent.
            iconView.setAlpha(0);
            iconView.animate().setDuration(_transitionDuration).alpha(1);
        } else {
            iconView.setAlpha(1);
        }
    }

    @Override
    public void setTitle(@Nullable String title) {
        _title.setText(title);
    }

    @Override
    public void setPlaceholderId(int placeholderId) {
        _placeholderId = placeholderId;
    }

    @Override
    public void setImageTransitionDuration(int duration) {
        _transitionDuration = duration;
    }

    @Override
    public void hideTitle(boolean hide) {
        _title.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private void showPlaceholder() {
        // Cancelling the fade and forcing full alpha keeps a cancelled fade from leaving the
        // placeholder transparent.
        _icon.getRoot().animate().cancel();
        _icon.getRoot().setAlpha(1);
        _icon.setImageResourceId(_placeholderId);
    }
}
