/*
 * Varies the default strip style for two-line tiles: taller, with less padding and tighter
 * spacing, all applied after the default setup.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import android.support.annotation.NonNull;

import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;

public class MultilineFastAccessListStyle extends DefaultFastAccessListStyle {

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        super.assemble(factory, context);

        setHeight(          StyleUtil.getValueForDevice(82, 97));
        setPaddingLeft(     StyleUtil.getValueForDevice(10, 24));
        setPaddingRight(    StyleUtil.getValueForDevice(10, 24));
        // As in the parent, the second value is scaled by the design-device factor and truncated,
        // e.g. a factor of 1.5 gives 15.
        setSpacing(             StyleUtil.getValueForDevice(4, (int) (10 * StyleUtil.getFactor(320, 768))) );
    }

}
