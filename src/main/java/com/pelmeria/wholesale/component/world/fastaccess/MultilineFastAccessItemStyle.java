/*
 * Varies the default tile style so the title fills the tile, always takes exactly two centered
 * lines, and the container gets a fixed per-device width instead of the icon width.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;

import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;

public class MultilineFastAccessItemStyle extends DefaultFastAccessItemStyle {

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context)
    {
        // Runs after the default setup, so these changes override its single-line title and
        // icon-wide container.
        super.assemble(factory, context);

        setupTitleStyle();
        setupContainerStyle();
    }

    private void setupTitleStyle() {
        TextStyle titleStyle = getTitleStyle();

        titleStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        titleStyle.setMinLines(2);
        titleStyle.setMaxLines(2);
        titleStyle.setGravity(Gravity.CENTER);
    }

    private void setupContainerStyle() {
        // The container is no longer tied to the icon width; StyleUtil picks the width from these
        // two values.
        float containerWidth =  StyleUtil.getValueForDevice(71, 92);

        getContainerStyle().setWidth(containerWidth);
    }

}
