/*
 * Enlarges the icon of image tiles that are assembled under an AssortmentItem. It rewrites the
 * icon width and height on the tile's style after the style has been built.
 */
package com.pelmeria.wholesale.component.world.legacy;

import android.support.annotation.NonNull;

import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.tiles.ImageTile.ImageTileStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.ComponentPatch;
import com.pelmeria.wholesale.component.world.assortment.item.AssortmentItem;

public class LegacyAssortmentImageTileStylePatch implements ComponentPatch<ImageTileStyle> {
    @Override
    public void applyTo(@NonNull ImageTileStyle component, ComponentFactory factory, AssemblyContext context) {
        // Tiles outside an assortment keep the icon size their style already had.
        if (context.getProductIdHierarchy().contains(AssortmentItem.class)) {
            // Each dimension passes two candidate values to StyleUtil.getValueForDevice, which
            // picks one for the current device: width 110 or 140, height 154 or 196.
            component.getIconStyle().setWidth(StyleUtil.getValueForDevice(110, 140));
            component.getIconStyle().setHeight(StyleUtil.getValueForDevice(154, 196));
        }
    }
}
