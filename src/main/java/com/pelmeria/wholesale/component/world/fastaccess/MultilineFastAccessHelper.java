/*
 * Registers the multiline list and tile styles as the products for both style ids under a given
 * path, replacing the default styles there.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import android.support.annotation.NonNull;

import com.pelmeria.utils.componentfactory.DefaultProductFactory;
import com.pelmeria.utils.componentfactory.ProductPath;
import com.pelmeria.utils.componentfactory.TreeProductRepositoryBuilder;

public class MultilineFastAccessHelper {
    public static void registerProducts(@NonNull TreeProductRepositoryBuilder builder,
                                        @NonNull ProductPath path) {

        // Each product id is mapped to a factory for its multiline class, so later creations under
        // this path build that class.
        builder.add(path, FastAccessListStyle.class, new DefaultProductFactory(MultilineFastAccessListStyle.class));
        builder.add(path, FastAccessItemStyle.class, new DefaultProductFactory(MultilineFastAccessItemStyle.class));
    }
}
