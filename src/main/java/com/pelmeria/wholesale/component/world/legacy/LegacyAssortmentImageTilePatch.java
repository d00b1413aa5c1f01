/*
 * Hides the title of an image tile when the tile is being assembled somewhere beneath an
 * AssortmentItem in the product hierarchy, and leaves every other image tile as it is.
 */
package com.pelmeria.wholesale.component.world.legacy;

import android.support.annotation.NonNull;

import com.pelmeria.android.ui.tiles.ImageTile.ImageTileUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.ComponentPatch;
import com.pelmeria.wholesale.component.world.assortment.item.AssortmentItem;

public class LegacyAssortmentImageTilePatch implements ComponentPatch<ImageTileUI> {
    @Override
    public void applyTo(@NonNull ImageTileUI component, ComponentFactory factory, AssemblyContext context) {
        // The check uses the whole product id hierarchy, so a tile nested at any depth under an
        // AssortmentItem is affected, not only a direct child.
        if (context.getProductIdHierarchy().contains(AssortmentItem.class)) {
            component.hideTitle(true);
        }
    }
}
