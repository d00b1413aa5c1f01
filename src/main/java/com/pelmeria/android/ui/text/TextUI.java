/*
 * Text component contract: text is set from a string resource id or a nullable string, styled with
 * a TextStyle, and shown or hidden with an Android visibility value.
 */
package com.pelmeria.android.ui.text;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * A text view.
 */
@ProductId
public interface TextUI extends ComponentUI {

    void setText(@StringRes int resId);

    void setText(@Nullable String text);

    void applyStyle(TextStyle style);

    void setVisibility(int visibility);
}
