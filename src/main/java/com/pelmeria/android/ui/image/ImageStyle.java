/*
 * Image style: StyleBase's layout values plus a size limit, scale type, tint, corner radius and
 * border colour. DefaultImageStyle stores these values, and DefaultImageUI turns them into
 * ImageView settings.
 */
package com.pelmeria.android.ui.image;

import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.pelmeria.android.style.Dp;
import com.pelmeria.android.style.Style;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of an image: the layout values of {@link Style} and how the image is scaled and tinted.
 */
@ProductId
public interface ImageStyle extends Style {

    /**
     * DefaultImageUI treats 0 or less as no limit.
     */
    void setMaxWidth(@Dp float maxWidth);

    @Dp
    float getMaxWidth();

    void setMaxHeight(@Dp float maxHeight);

    @Dp
    float getMaxHeight();

    void setScaleType(ImageView.ScaleType scaleType);

    ImageView.ScaleType getScaleType();

    /**
     * 0 means no tint.
     */
    void setTint(@ColorInt int color);

    void setTintColorResourceId(@ColorRes int colorRes);

    void setTintColorStateList(@Nullable ColorStateList tint);

    @Nullable
    ColorStateList getTint();

    /**
     * DefaultImageUI rounds this to pixels and clips only when the result is above 0.
     */
    void setCornerRadius(@Dp float cornerRadius);

    @Dp
    float getCornerRadius();

    void setBorderColor(@ColorInt int color);

    int getBorderColor();
}
