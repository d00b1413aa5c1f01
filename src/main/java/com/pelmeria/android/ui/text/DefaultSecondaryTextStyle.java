/*
 * Starts from TextStyleBase's assembled defaults, then sets a fixed text colour and the theme's
 * small font size. super.assemble runs first so the base's default size does not replace the small
 * one.
 */
package com.pelmeria.android.ui.text;

import android.support.annotation.NonNull;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Grey text of the theme's small size.
 */
@Product(path = "commerce", productId = SecondaryTextStyle.class)
public class DefaultSecondaryTextStyle extends TextStyleBase implements SecondaryTextStyle {

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        super.assemble(factory, context);
        setTextColor(0xFF757575);
        setTextSize(AppTheme.getSmallFontSize());
    }
}
