package com.pelmeria.wholesale.component.world.legacy;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.world.WorldViewController;
import com.pelmeria.android.ui.list.HorizontalListStyle;
import com.pelmeria.android.ui.tiles.ImageTile.ImageTileStyle;
import com.pelmeria.android.ui.tiles.ImageTile.ImageTileUI;
import com.pelmeria.utils.componentfactory.ComponentPatchRegistryImpl;
import com.pelmeria.utils.componentfactory.DefaultProductFactory;
import com.pelmeria.utils.componentfactory.ProductPath;
import com.pelmeria.utils.componentfactory.TreeProductRepositoryBuilder;
import com.pelmeria.wholesale.component.world.WHWorldGroupedNewsViewController;
import com.pelmeria.wholesale.component.world.assortment.AssortmentController;
import com.pelmeria.wholesale.component.world.assortment.legacy.LegacyAssortmentController;
import com.pelmeria.wholesale.component.world.assortment.legacy.LegacyAssortmentListStylePatch;
import com.pelmeria.wholesale.component.world.carousel.CarouselStyle;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessController;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessItemStyle;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessListStyle;
import com.pelmeria.wholesale.component.world.news.item.promotion.LegacyPromotionNewsEntryStylePatch;
import com.pelmeria.wholesale.component.world.news.item.promotion.PromotionNewsEntryStyle;

/**
 * Installs the legacy world-screen variant into the component factory's setup.
 */
public class LegacyWorldHelper {

    /**
     * Registers the legacy product under basePath for each interface the world screen requests:
     * the view controller, assortment and fast-access controllers, and the fast-access and
     * carousel styles. It also adds four patches to the patch registry. The patches are registered
     * by component type with no path, so they apply wherever those components are patched. The two
     * image-tile patches check for AssortmentItem themselves, so they limit their own effect.
     */
    public static void registerLegacyWorldGroupedNews(@NonNull TreeProductRepositoryBuilder treeProductRepositoryBuilder, @NonNull ComponentPatchRegistryImpl patchRegistry, @NonNull ProductPath basePath) {
        treeProductRepositoryBuilder.add(basePath, WorldViewController.class, new DefaultProductFactory<>(WHWorldGroupedNewsViewController.class));
        treeProductRepositoryBuilder.add(basePath, AssortmentController.class, new DefaultProductFactory<>(LegacyAssortmentController.class));

        // The fast-access controller creates its FastAccessListStyle through the factory on each
        // update, so the list style registration below is what makes the legacy list style reach
        // it.
        treeProductRepositoryBuilder.add(basePath, FastAccessController.class, new DefaultProductFactory<>(LegacyFastAccessController.class));

        treeProductRepositoryBuilder.add(basePath, FastAccessListStyle.class, new DefaultProductFactory<>(LegacyFastAccessListStyle.class));
        treeProductRepositoryBuilder.add(basePath, FastAccessItemStyle.class, new DefaultProductFactory<>(LegacyFastAccessItemStyle.class));

        treeProductRepositoryBuilder.add(basePath, CarouselStyle.class, new DefaultProductFactory<>(LegacyCarouselStyle.class));

        patchRegistry.add(PromotionNewsEntryStyle.class, new LegacyPromotionNewsEntryStylePatch());
        // ImageTileUI and ImageTileStyle each get their own patch because the title is hidden on
        // the UI component and the icon is resized on the style.
        patchRegistry.add(ImageTileUI.class, new LegacyAssortmentImageTilePatch());
        patchRegistry.add(ImageTileStyle.class, new LegacyAssortmentImageTileStylePatch());
        patchRegistry.add(HorizontalListStyle.class, new LegacyAssortmentListStylePatch());
    }
}
