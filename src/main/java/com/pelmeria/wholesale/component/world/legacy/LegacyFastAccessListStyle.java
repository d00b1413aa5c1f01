/*
 * Fast-access list style that keeps the default list settings except for these: content-wrapping
 * height, vertical padding from the theme default, fixed horizontal padding of 16 and spacing of
 * 20 between cells.
 */
package com.pelmeria.wholesale.component.world.legacy;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.Padding;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.wholesale.component.world.fastaccess.DefaultFastAccessListStyle;

public class LegacyFastAccessListStyle extends DefaultFastAccessListStyle {
    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {
        super.assemble(componentFactory, assemblyContext);

        // Setting WRAP_CONTENT lets the list height follow the cell height, which the item style
        // derives from the icon dimensions.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        Padding padding = AppTheme.getDefaultPadding();
        setPaddingTop(padding.top);
        setPaddingBottom(padding.bottom);
        // The left and right padding are fixed at 16 instead of taken from the theme padding like
        // top and bottom.
        setPaddingLeft(16);
        setPaddingRight(16);

        setSpacing(20);
    }
}
