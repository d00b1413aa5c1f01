/*
 * Derives the promotion list's style from the factory's horizontal list style, then overrides the
 * height, background, padding and spacing on top of it.
 */
package com.pelmeria.wholesale.component.world.news.item.promotion;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.list.HorizontalListStyle;
import com.pelmeria.android.ui.list.ListStyleBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

/**
 * The horizontal list on the promotions' colour, as high as its tiles.
 */
@Product(path = "commerce/wholesale", productId = PromotionNewsListStyle.class)
public class DefaultPromotionNewsListStyle extends ListStyleBase implements PromotionNewsListStyle {

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        super.assemble(factory, context);
        // Copies the horizontal list style over the base values set by super.assemble; every
        // setter after this line overrides what was copied.
        copyFrom(factory.create(HorizontalListStyle.class));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundColor(AppTheme.getPromotionsColor());
        // Uses 21 dp on phones and 24 dp on tablets for both side paddings and for the gap between
        // tiles. With clipping to padding turned off, tiles stay visible while they scroll through
        // the padded area.
        float horizontalPadding = StyleUtil.getValueForDevice(21, 24);
        setPaddingLeft(horizontalPadding);
        setPaddingRight(horizontalPadding);
        setSpacing(horizontalPadding);
        setClipToPadding(false);
    }
}
