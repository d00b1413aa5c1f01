/*
 * Shows an image through one ImageView that assemble creates and makes the component's root. Every
 * other method uses that view, so assemble must run first. Styling goes through a static,
 * package-visible applyStyle that any ImageView can use. It puts on the layout values from
 * CustomBindings and then the image-only values: scale type, tint, size limits and rounded-corner
 * clipping.
 */
package com.pelmeria.android.ui.image;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.pelmeria.android.style.CustomBindings;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

@Product(path = "commerce", productId = ImageUI.class)
public class DefaultImageUI extends ComponentUIBase implements ImageUI, ComponentAssembly {

    @Inject private Context _context;

    private ImageView _imageView;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // The injected context must be set before this point, because the view is built with it.
        _imageView = new ImageView(_context);
        setRoot(_imageView);
    }

    @Override
    public void setImageResourceId(int resId) {
        _imageView.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        _imageView.setImageDrawable(drawable);
    }

    @Override
    public void applyStyle(ImageStyle style) {
        applyStyle(_imageView, style);
    }

    /**
     * Puts an image style on any image view.
     */
    static void applyStyle(ImageView view, ImageStyle style) {
        // Layout, padding and background go on first, and the image values follow.
        CustomBindings.applyStyle(view, style);
        view.setScaleType(style.getScaleType());
        CustomBindings.setImageViewTint(view, style.getTint());
        // Limits apply only when at least one max is positive, and a missing side becomes
        // Integer.MAX_VALUE. For example, a max width of 100 dp and a max height of 0 at density 3
        // give a max width of 300 px and an unlimited height.
        if (style.getMaxWidth() > 0 || style.getMaxHeight() > 0) {
            view.setAdjustViewBounds(true);
            view.setMaxWidth(style.getMaxWidth() > 0 ? StyleUtil.dpToPixel(style.getMaxWidth()) : Integer.MAX_VALUE);
            view.setMaxHeight(style.getMaxHeight() > 0 ? StyleUtil.dpToPixel(style.getMaxHeight()) : Integer.MAX_VALUE);
        }
        // The radius is rounded to whole pixels before the test, so 0.2 dp at density 2 gives
        // round(0.4) = 0 and no rounding.
        float radius = StyleUtil.dpToPixel(style.getCornerRadius());
        if (radius > 0) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    // Reads the view's size whenever the outline is requested, so the rounded
                    // rectangle follows later resizes.
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        } else {
            // Without a radius, the outline comes from the background and clipping is turned off.
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            view.setClipToOutline(false);
        }
    }
}
