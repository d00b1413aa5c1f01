/*
 * News entry tile used as a carousel item. It is a frame that stacks a placeholder image, the
 * loaded image and a label inside its own frame, plus an overlay view below Android M. assemble
 * builds these views and applies the CarouselItemStyle from the factory, which must be a
 * TUCarouselItemStyle because applyStyle casts it. Entry updates set the label, its colour and the
 * icon id; the id becomes an image provider whose DrawableObservable is swapped in, and
 * onDrawableUpdated fades the image in. The _showPlaceholder flag tells the end actions of the
 * fade animations whether to hide the placeholder or the image.
 */
package com.pelmeria.sonepar.nl.tu.news;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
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
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.component.world.carousel.item.CarouselItem;
import com.pelmeria.wholesale.component.world.carousel.item.CarouselItemStyle;
import com.pelmeria.wholesale.component.world.news.item.NewsEntryItem;

import java.util.Objects;

@Product(path = "commerce/wholesale/nl", productId = CarouselItem.class)
public class TUNewsEntryItem extends NewsEntryItem implements CarouselItem, DrawableObserver {
    /**
     * Fade length in milliseconds, shared by the image, placeholder and label animations.
     */
    private static final int IMAGE_FADE_DURATION = 200;
    private FrameLayoutUI _container;

    private FrameLayoutUI _labelContainer;
    private ImageUI _placeholderUI;
    private ImageUI _imageUI;
    private TextUI _label;
    private View _preMOverlayView;
    /**
     * Created once in assemble and changed in place when an entry sets its label colour; it is
     * then applied again.
     */
    private CarouselItemStyle _imageTileStyle;
    /**
     * Pixel size of the tile, recomputed by prepareSize on each applyStyle and passed to the image
     * provider when loading.
     */
    private ImageSize _imageSize;
    @Inject
    private Context _context;
    /**
     * Label colour from the style at assembly time, restored when an entry has no label colour of
     * its own.
     */
    private ColorStateList _defaultLabelColor;
    @NonNull
    private final ObservableSwapper<DrawableObservable, DrawableObserver> _bitmapSwapper = new ObservableSwapper<>(this);
    /**
     * Read by animation end actions that run later, so the state at the end of a fade decides what
     * gets hidden, not the state when it started.
     */
    private boolean _showPlaceholder = true;
    private PreMarshmallowComponentWrapper _preMarshmallowComponentWrapper;
    /**
     * Last icon id set, compared by setIconId.
     */
    private Ident32 _iconId = null;

    @Override
    @NonNull
    public View getView() {
        return _container.getRoot();
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
        // Children are added placeholder, image, label frame, then overlay; in a frame layout,
        // later children draw on top of earlier ones.
        _container = factory.create(FrameLayoutUI.class);
        _labelContainer = factory.create(FrameLayoutUI.class);

        _placeholderUI = factory.create(ImageUI.class);
        _placeholderUI.setImageResourceId(R.drawable.placeholder);
        _container.addChild(_placeholderUI);

        _imageUI = factory.create(ImageUI.class);
        // The image starts gone and fully transparent so onDrawableUpdated can fade it in from
        // alpha 0.
        _imageUI.setVisibility(View.GONE);
        _imageUI.getRoot().setAlpha(0f);
        // The wrapper's component is added in place of the bare image, and applyStyle styles the
        // wrapper alongside the image.
        _preMarshmallowComponentWrapper = new PreMarshmallowComponentWrapper(_context, factory, _imageUI);
        _container.addChild(_preMarshmallowComponentWrapper.getComponent());

        _label = factory.create(TextUI.class);
        // The label also starts hidden at alpha 0; setLabel shows it and fades it in only when
        // there is text.
        _label.setVisibility(View.GONE);
        _label.getRoot().setAlpha(0f);

        _labelContainer.addChild(_label);
        _container.addChild(_labelContainer);

        setupPreMOverlayIfNecessary();

        _imageTileStyle = factory.create(CarouselItemStyle.class);
        _defaultLabelColor = _imageTileStyle.getLabelStyle().getTextColor();
        applyStyle(_imageTileStyle);
    }

    @Override
    public void onNewsEntryUnavailable(Ident32 newsEntryId, int httpStatus, int errorCode) {
        // A null provider swaps in a null observable and hands showPlaceholder to the swapper; a
        // null label hides the label.
        setImageProvider(null);
        setLabel(null);
    }

    @Override
    public void onNewsEntryUpdated(NewsEntry newsEntry) {
        setIconId(newsEntry.getIconId());
        setLabel(newsEntry.getLabel());

        // An entry colour overwrites the label colour in the shared style. Without one, the saved
        // default is restored, so a reused tile does not keep the previous entry's colour.
        Integer labelColor = newsEntry.getLabelColor();
        if (labelColor != null) {
            _imageTileStyle.getLabelStyle().setTextColor(labelColor);
        } else {
            _imageTileStyle.getLabelStyle().setTextColorStateList(_defaultLabelColor);
        }

        // Applies the whole style again so the changed label colour reaches the TextUI.
        applyStyle(_imageTileStyle);
    }

    @Override
    public float getItemWidth() {
        // Returns the width as stored in the style, in dp, before prepareSize converts it to
        // pixels.
        return _imageTileStyle.getContainerStyle().getWidth();
    }

    @Override
    public synchronized void onDrawableUpdated(@NonNull Drawable drawable) {
        // Cleared first so that a pending hide of the image from showPlaceholder leaves it
        // visible, and so the end action below may hide the placeholder.
        _showPlaceholder = false;

        _imageUI.setImageDrawable(drawable);
        _imageUI.setVisibility(View.VISIBLE);

        ViewPropertyAnimator animate = _imageUI.getRoot().animate();
        // Stops any running fade, such as a hide in progress, before fading to alpha 1.
        animate.cancel();
        animate.setDuration(IMAGE_FADE_DURATION)
                .alpha(1f)
                .withEndAction(() -> {
                    // Checked when the fade ends because showPlaceholder may have run meanwhile;
                    // in that case the placeholder stays.
                    if (!_showPlaceholder) {
                        _placeholderUI.setVisibility(View.GONE);
                    }
                });
    }

    protected void setImageProvider(@Nullable ImageProvider imageProvider) {
        // The image is requested at _imageSize, which prepareSize sets during assemble, so this
        // must not run before assemble.
        DrawableObservable bitmapObservable = imageProvider != null ? imageProvider.loadImage(_imageSize) : null;
        _bitmapSwapper.swapAndNotify(bitmapObservable, this::showPlaceholder);
    }

    protected void setLabel(String label) {
        _label.setText(label);
        // Both null and "" count as empty and hide the label.
        changeVisibility(_label.getRoot(), !TextUtils.isEmpty(label));
    }

    public void setLabel(@StringRes int resId) {
        _label.setText(resId);
        // Resource id 0 counts as no label and hides it.
        changeVisibility(_label.getRoot(), resId != 0);
    }

    protected synchronized void showPlaceholder() {
        _showPlaceholder = true;
        // The placeholder shows at once beneath the image, which then fades out to reveal it.
        _placeholderUI.setVisibility(View.VISIBLE);
        hideAnimated(_imageUI.getRoot());
    }

    public void applyStyle(CarouselItemStyle imageTileStyle) {
        FrameLayoutStyle containerStyle = imageTileStyle.getContainerStyle();

        // The overlay exists only below Android M; there the container's foreground drawable is
        // set as the overlay's background.
        if (_preMOverlayView != null) {
            _preMOverlayView.setBackground(containerStyle.getForeground());
        }

        _container.applyStyle(containerStyle);

        _imageUI.applyStyle(imageTileStyle.getIconStyle());
        _placeholderUI.applyStyle(imageTileStyle.getPlaceholderStyle());
        _preMarshmallowComponentWrapper.applyStyle(imageTileStyle.getIconStyle());
        // Any CarouselItemStyle that is not a TUCarouselItemStyle throws ClassCastException here.
        _labelContainer.applyStyle(((TUCarouselItemStyle) imageTileStyle).getLabelContainerStyle());
        _label.applyStyle(imageTileStyle.getLabelStyle());

        // Runs last so the layout size and _imageSize follow the container width and height just
        // applied.
        prepareSize(imageTileStyle);
    }

    private void setIconId(Ident32 iconId) {
        // Returns early only when both ids are null. A repeated non-null id reloads the image, and
        // a change to null clears it, so a reused item shows no earlier entry's icon.
        if (Objects.equals(_iconId, iconId) && iconId == null) {
            return;
        }
        _iconId = iconId;
        if (_iconId != null) {
            setImageProvider(new IconResourceModelProvider(_context, _iconId));
        } else {
            setImageProvider(null);
        }
    }

    private void prepareSize(CarouselItemStyle imageTileStyle) {

        // Style sizes are in dp; for example, a 100 dp width becomes dpToPixel(100) pixels, which
        // is used as both the layout width and the _imageSize width.
        int widthPx = StyleUtil.dpToPixel(imageTileStyle.getContainerStyle().getWidth());
        int heightPx = StyleUtil.dpToPixel(imageTileStyle.getContainerStyle().getHeight());
        View view = _container.getRoot();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The root has no layout params until a parent assigns them; in that case new params are
        // created at the pixel size.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(widthPx, heightPx);
        } else {
            layoutParams.width = widthPx;
            layoutParams.height = heightPx;
        }
        view.setLayoutParams(layoutParams);
        _imageSize = new ImageSize(widthPx, heightPx);
    }

    private void setupPreMOverlayIfNecessary() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            _preMOverlayView = new View(_context);
            _preMOverlayView.setId(R.id.overlay);
            _container.addChild(new ComponentUIBase(_preMOverlayView));

            // Expects the frame to have given the overlay FrameLayout params when it was added,
            // then stretches the overlay to fill the tile.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) _preMOverlayView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            _preMOverlayView.setLayoutParams(layoutParams);
        }
    }

    protected void hideAnimated(View view) {
        view.animate()
                .setDuration(IMAGE_FADE_DURATION)
                .alpha(0f)
                .withEndAction(() -> {
                    // The view is hidden only if the placeholder is still wanted, so a drawable
                    // that arrives during the fade keeps the image visible.
                    if (_showPlaceholder) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    protected void changeVisibility(View view, boolean visible) {
        // Visibility changes at once, so a hidden view is gone before its fade to 0 runs, while a
        // shown view fades from its current alpha to 1.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        ViewPropertyAnimator animate = view.animate().setDuration(IMAGE_FADE_DURATION);
        if (visible) {
            animate.alpha(1f);
        } else {
            animate.alpha(0f);
        }
        animate.start();
    }
}
