/*
 * Text style for section headings in the world view. It starts from a copy of the factory's
 * default text style, then sets full width, centered text, the promotions colors, size 16, and
 * padding of 5 on top and 20 below.
 */
package com.pelmeria.wholesale.component.world;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.text.TextStyleBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(
        path = "commerce/wholesale",
        productId = WorldViewSectionTextStyle.class
)
public class DefaultWorldViewSectionTextStyle extends TextStyleBase implements WorldViewSectionTextStyle {

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // The overrides must come after copyFrom; placed earlier, the copied defaults would
        // overwrite them.
        super.assemble(factory, context);

        TextStyle baseStyle = factory.create(TextStyle.class);
        copyFrom(baseStyle);

        setWidth(LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);
        setTextColor(AppTheme.getPromotionsContrastColor());
        setBackgroundColor(AppTheme.getPromotionsColor());
        setTextSize(16);
        setPaddingTop(5.0f);
        setPaddingBottom(20.0f);
    }
}
