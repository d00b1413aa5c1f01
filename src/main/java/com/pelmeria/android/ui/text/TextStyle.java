package com.pelmeria.android.ui.text;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelmeria.android.style.Style;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of a text: the layout values of {@link Style} and the text's colour, size (sp) and lines.
 */
@ProductId
public interface TextStyle extends Style {

    void setTextColor(@ColorInt int color);

    void setTextColorStateList(ColorStateList color);

    /**
     * A colour resource.
     */
    void setTextColorResourceId(@ColorRes int resId);

    ColorStateList getTextColor();

    void setTextSize(int size);

    int getTextSize();

    void setGravity(int gravity);

    int getGravity();

    void setMaxLines(int maxLines);

    int getMaxLines();

    void setMinLines(int minLines);

    int getMinLines();

    TextUtils.TruncateAt getEllipsize();

    void setTypeface(@Nullable Typeface typeface);

    /**
     * The typeface of this family, such as "sans-serif-light".
     */
    void setFontFamily(String fontFamily);

    @Nullable
    Typeface getTypeface();

    void setStrikeThrough(boolean strikeThrough);

    boolean isStrikeThrough();
}
