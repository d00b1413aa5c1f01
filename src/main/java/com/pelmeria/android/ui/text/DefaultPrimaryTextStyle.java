/*
 * Starts from TextStyleBase's assembled defaults, then sets a fixed text colour and the theme's
 * default font size. super.assemble runs first so the base cannot overwrite these values.
 */
package com.pelmeria.android.ui.text;

import android.support.annotation.NonNull;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Dark text of the theme's default size.
 */
@Product(path = "commerce", productId = PrimaryTextStyle.class)
public class DefaultPrimaryTextStyle extends TextStyleBase implements PrimaryTextStyle {

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        super.assemble(factory, context);
        setTextColor(0xFF212121);
        setTextSize(AppTheme.getDefaultFontSize());
    }
}
