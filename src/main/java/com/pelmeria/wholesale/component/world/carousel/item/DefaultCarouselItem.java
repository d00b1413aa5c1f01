/*
 * Shows one news entry as a framed item stacking a placeholder image, an icon image that fades in
 * when its drawable arrives, a label and, below Android M, an overlay view carrying the container
 * foreground. Entry updates set the icon id, label and label colour and then reapply the whole
 * style. An icon id becomes an IconResourceModelProvider whose DrawableObservable is swapped in
 * through _bitmapSwapper; onDrawableUpdated fades the image in, and showPlaceholder fades it out.
 * The synchronized flag _showPlaceholder decides which view each fade's end action hides.
 * applyStyle computes _imageSize, which setImageProvider needs, so assemble applies the style
 * before any image is requested.
 */
package com.pelmeria.wholesale.component.world.carousel.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import com.pelmeria.android.common.list.item.image.DrawableObservable;
import com.pelmeria.android.common.list.item.image.DrawableObserver;
import com.pelmeria.android.common.list.item.image.IconResourceModelProvider;
import com.pelmeria.android.common.list.item.image.ImageProvider;
import com.pelmeria.android.component.common.ImageSize;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.util.ObservableSwapper;
import com.pelmeria.android.model.shop.news.NewsEntry;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.android.ui.helper.PreMarshmallowComponentWrapper;
import com.pelmeria.android.ui.image.ImageUI;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutUI;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.component.world.news.item.NewsEntryItem;

import java.util.Objects;

/**
 * an item for carousel/coverflow.
 */
@Product(path = "commerce/wholesale", productId = CarouselItem.class)
public class DefaultCarouselItem extends NewsEntryItem
        implements CarouselItem, DrawableObserver {
    /**
     * Shared by the image fade-in and fade-out and by label show/hide.
     */
    private static final int IMAGE_FADE_DURATION = 200; // milliseconds

    @Inject
    private Context _context;

    @NonNull
    private final ObservableSwapper<DrawableObservable, DrawableObserver> _bitmapSwapper = new ObservableSwapper<>(this);

    private FrameLayoutUI _container;
    private ImageUI _imageUI;
    private ImageUI _placeholderUI;
    private TextUI _label;

    private PreMarshmallowComponentWrapper _preMarshmallowComponentWrapper;
    @Nullable
    private View _preMOverlayView;
    /**
     * Captured before any entry colour is written into the shared label style, so entries without
     * a colour can revert to it.
     */
    private ColorStateList _defaultLabelColor;

    private ImageSize _imageSize;
    private CarouselItemStyle _itemStyle;

    /**
     * True while the placeholder should show; read by the animation end actions to decide whether
     * to hide a view.
     */
    private boolean _showPlaceholder = true;
    /**
     * Icon id last requested; null until an entry with an icon arrives.
     */
    private Ident32 _iconId = null;

    /**
     * Returns the root view of the item.
     *
     * @return the contained item view
     */
    @Override
    @NonNull
    public View getView() {
        return _container.getRoot();
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _container = factory.create(FrameLayoutUI.class);

        _placeholderUI = factory.create(ImageUI.class);
        _placeholderUI.setImageResourceId(R.drawable.placeholder);
        _container.addChild(_placeholderUI);

        _imageUI = factory.create(ImageUI.class);
        // Starts hidden and fully transparent so the first drawable fades in from alpha 0.
        _imageUI.setVisibility(View.GONE);
        _imageUI.getRoot().setAlpha(0);
        _preMarshmallowComponentWrapper = new PreMarshmallowComponentWrapper(_context, factory, _imageUI);
        // The wrapper's component is added to the container in place of the bare image UI.
        _container.addChild(_preMarshmallowComponentWrapper.getComponent());

        _label = factory.create(TextUI.class);
        _label.setVisibility(View.GONE);
        _label.getRoot().setAlpha(0);
        _container.addChild(_label);

        // Called after the other children are added, so the overlay is the last child and a
        // FrameLayout draws it on top.
        setupPreMOverlayIfNecessary();

        _itemStyle = factory.create(CarouselItemStyle.class);
        // _itemStyle is mutated per entry below, so the original colour must be read before the
        // first update.
        _defaultLabelColor = _itemStyle.getLabelStyle().getTextColor();

        applyStyle(_itemStyle);
    }

    @Override
    public void onNewsEntryUnavailable(Ident32 newsEntryId, int httpStatus, int errorCode) {
        // Clearing the provider swaps in a null source, and a null label hides the label.
        setImageProvider(null);
        setLabel(null);
    }

    @Override
    public void onNewsEntryUpdated(NewsEntry newsEntry) {
        setIconId(newsEntry.getIconId());
        setLabel(newsEntry.getLabel());
        Integer labelColor = newsEntry.getLabelColor();
        // An entry colour overrides the label colour; without one, the saved default state list is
        // restored so a reused item does not keep the previous entry's colour.
        if (labelColor != null) {
            _itemStyle.getLabelStyle().setTextColor(labelColor);
        } else {
            _itemStyle.getLabelStyle().setTextColorStateList(_defaultLabelColor);
        }
        // Reapplies the full style, which also recomputes the layout size and _imageSize.
        applyStyle(_itemStyle);
    }

    @Override
    public float getItemWidth() {
        return _itemStyle.getContainerStyle().getWidth();
    }

    @Override
    public synchronized void onDrawableUpdated(@NonNull Drawable drawable) {
        // Cleared before the fade starts, so the end action of an earlier hideAnimated sees false
        // and leaves the image visible.
        _showPlaceholder = false;
        _imageUI.setImageDrawable(drawable);
        _imageUI.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = _imageUI.getRoot().animate();
        // Stops any running fade on the image so the new fade-in is not overridden.
        animator.cancel();
        animator.setDuration(IMAGE_FADE_DURATION).alpha(1)
                .withEndAction(() -> {
                    // Hides the placeholder only if showPlaceholder was not called during the
                    // fade.
                    if (!_showPlaceholder) {
                        _placeholderUI.setVisibility(View.GONE);
                    }
                });
    }

    protected void setImageProvider(@Nullable ImageProvider imageProvider) {
        // Uses the _imageSize from the last applyStyle; a null provider gives a null source.
        DrawableObservable observable = imageProvider!=null ? imageProvider.loadImage(_imageSize) : null;
        _bitmapSwapper.swapAndNotify(observable, this::showPlaceholder);
    }

    protected void setLabel(String text) {
        _label.setText(text);
        // Only null hides the label; an empty string leaves it visible.
        changeVisibility(_label.getRoot(), text!=null);
    }

    public void setLabel(@StringRes int labelId) {
        _label.setText(labelId);
        // A resource id of 0 hides the label.
        changeVisibility(_label.getRoot(), labelId!=0);
    }

    protected synchronized void showPlaceholder() {
        _showPlaceholder = true;
        _placeholderUI.setVisibility(View.VISIBLE);
        // The image fades out and becomes GONE only if placeholder mode still holds when the fade
        // ends.
        hideAnimated(_imageUI.getRoot());
    }

    public void applyStyle(CarouselItemStyle style) {
        FrameLayoutStyle containerStyle = style.getContainerStyle();
        // Only set below M, where the overlay stands in for the container foreground.
        if(_preMOverlayView!=null) {
            _preMOverlayView.setBackground(containerStyle.getForeground());
        }
        _container.applyStyle(containerStyle);
        _imageUI.applyStyle(style.getIconStyle());
        _placeholderUI.applyStyle(style.getPlaceholderStyle());
        _preMarshmallowComponentWrapper.applyStyle(style.getIconStyle());

        TextStyle labelStyle = style.getLabelStyle();
        _label.applyStyle(labelStyle);

        prepareSize(style);
    }

    private void setIconId(@Nullable Ident32 iconId) {
        // True for any non-null id, even the current one, so a non-null icon always reloads. A
        // change to null clears the image, so a reused item shows the placeholder instead of the
        // previous entry's icon.
        if(!Objects.equals(_iconId, iconId) || iconId!=null) {
            _iconId = iconId;
            if(_iconId!=null) {
                setImageProvider(new IconResourceModelProvider(_context, _iconId));
            } else {
                setImageProvider(null);
            }
        }
    }

    private void prepareSize(CarouselItemStyle style) {
        int pixelWidth = StyleUtil.dpToPixel(style.getContainerStyle().getWidth());
        int pixelHeight = StyleUtil.dpToPixel(style.getContainerStyle().getHeight());
        View root = _container.getRoot();
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // A root with no layout params gets new ones; existing params keep their type and are only
        // resized.
        if(layoutParams==null) {
            layoutParams = new ViewGroup.LayoutParams(pixelWidth, pixelHeight);
        } else {
            layoutParams.width = pixelWidth;
            layoutParams.height = pixelHeight;
        }
        root.setLayoutParams(layoutParams);
        // The requested image size follows the container size of the applied style.
        _imageSize = new ImageSize(pixelWidth, pixelHeight);
    }

    private void setupPreMOverlayIfNecessary() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The default ImageView does not respect ForegroundStyle before Build.VERSION_CODES.M
            // Therefore we have our own overlay view.
            _preMOverlayView = new View(_context);
            _preMOverlayView.setId(R.id.overlay);
            _container.addChild(new ComponentUIBase(_preMOverlayView));
            // The cast assumes addChild placed the overlay in a FrameLayout; null params would
            // throw.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)_preMOverlayView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            _preMOverlayView.setLayoutParams(layoutParams);
        }
    }

    protected void hideAnimated(View view) {
        view.animate()
                .setDuration(IMAGE_FADE_DURATION).alpha(0)
                .withEndAction(() -> {
                    if (_showPlaceholder) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    protected void changeVisibility(View view, boolean visible) {
        // Hiding sets GONE at once, so the fade to 0 is not seen and only resets alpha for the
        // next show, which fades in from 0.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        ViewPropertyAnimator onAnimator = view.animate().setDuration(IMAGE_FADE_DURATION);
        if(visible) {
            onAnimator.alpha(1);
        } else {
            onAnimator.alpha(0);
        }
        onAnimator.start();
    }
}
