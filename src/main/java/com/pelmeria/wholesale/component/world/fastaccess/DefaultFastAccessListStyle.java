/*
 * Styles the fast-access strip as a horizontal list, starting from a full copy of the horizontal
 * list style and then setting height, background, padding and spacing. The padding and spacing set
 * here are only starting values, which the controller reads once and then replaces from the item
 * count.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import android.support.annotation.NonNull;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.list.HorizontalListStyle;
import com.pelmeria.android.ui.list.ListStyleBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale",
        productId = FastAccessListStyle.class)
public class DefaultFastAccessListStyle extends ListStyleBase implements FastAccessListStyle, ComponentAssembly {

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context)
    {
        super.assemble(factory, context);

        HorizontalListStyle baseStyle =     factory.create(HorizontalListStyle.class);

        // Copying first means everything not overridden below keeps the horizontal list defaults.
        copyFrom(baseStyle);


        final int DESIGN_DEVICE_WIDTH   =   320;
        final int DESIGN_DEVICE_HEIGHT  =   768;

        float factorToCalculate =   StyleUtil.getFactor(DESIGN_DEVICE_WIDTH, DESIGN_DEVICE_HEIGHT);


        setHeight(StyleUtil.getValueForDevice(70, 85));

        setBackgroundColor( AppTheme.getFastAccessColor());

        setPaddingTop(StyleUtil.getValueForDevice(8, 14));

        setPaddingLeft(StyleUtil.getValueForDevice(28, 24));
        setPaddingRight(StyleUtil.getValueForDevice(28, 24));
        // The second spacing value is scaled by the design-device factor and truncated by the int
        // cast, e.g. a factor of 1.5 gives 99.
        setSpacing(StyleUtil.getValueForDevice(42, (int) (66 * factorToCalculate)) );

        // With clipping off, tile titles wider than their tile stay visible over the padding and
        // the neighbouring gaps.
        setClipChildren(false);
        setClipToPadding(false);}
}
