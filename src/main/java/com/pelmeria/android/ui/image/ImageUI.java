/*
 * An image component that takes a resource or a drawable, an ImageStyle and a visibility, and that
 * Factory creates as a product.
 */
package com.pelmeria.android.ui.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * An image view.
 */
@ProductId
public interface ImageUI extends ComponentUI {

    void setImageResourceId(@DrawableRes int resId);

    void setImageDrawable(@Nullable Drawable drawable);

    void applyStyle(ImageStyle style);

    void setVisibility(int visibility);
}
