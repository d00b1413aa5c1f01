package com.pelmeria.android.style;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * How a view is laid out and drawn. Sizes and paddings are in dp; -1 and -2 stand for
 * MATCH_PARENT and WRAP_CONTENT.
 */
public interface Style {

    void copyFrom(@NonNull Style style);

    void setWidth(@Dp float width);

    @Dp
    float getWidth();

    void setHeight(@Dp float height);

    @Dp
    float getHeight();

    void setWeight(float weight);

    float getWeight();

    void setLayoutGravity(int gravity);

    int getLayoutGravity();

    void setPadding(@NonNull Padding padding);

    void setPaddingTop(@Dp float padding);

    void setPaddingBottom(@Dp float padding);

    void setPaddingLeft(@Dp float padding);

    void setPaddingRight(@Dp float padding);

    @Dp
    float getPaddingTop();

    @Dp
    float getPaddingBottom();

    @Dp
    float getPaddingLeft();

    @Dp
    float getPaddingRight();

    void setBackgroundColor(@ColorInt int color);

    /**
     * A drawable or a colour resource.
     */
    void setBackgroundResourceId(@DrawableRes int resId);

    /**
     * A new drawable on each call, so that views never share one.
     */
    @Nullable
    Drawable getBackground();

    void setForegroundResourceId(@DrawableRes int resId);

    void setForegroundDrawable(@Nullable Drawable drawable);

    @Nullable
    Drawable getForeground();

    void setClipChildren(boolean clipChildren);

    boolean getClipChildren();

    void setClipToPadding(boolean clipToPadding);

    boolean getClipToPadding();
}
