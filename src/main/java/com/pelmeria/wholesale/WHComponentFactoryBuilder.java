/*
 * Extends the default component registration with wholesale products under
 * WHProducts.PRODUCT_PATH: a strategy for adding list positions and a search view controller. On a
 * tablet, a tablet search controller is also registered for the same type.
 */
package com.pelmeria.wholesale;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.component.search.SearchViewController;
import com.pelmeria.android.component.search.attribute.AttributeSearchViewController;
import com.pelmeria.android.component.search.attribute.DefaultAttributeSearchTabletController;
import com.pelmeria.android.model.user.lists.addpositionstrategy.AddNewPositionStrategy;
import com.pelmeria.android.model.user.lists.addpositionstrategy.AddPositionStrategy;
import com.pelmeria.utils.componentfactory.ComponentPatchRegistryImpl;
import com.pelmeria.utils.componentfactory.DefaultComponentFactoryBuilder;
import com.pelmeria.utils.componentfactory.DefaultProductFactory;
import com.pelmeria.utils.componentfactory.TreeProductRepositoryBuilder;

public class WHComponentFactoryBuilder extends DefaultComponentFactoryBuilder {


    public WHComponentFactoryBuilder() {
        super();
    }

    /**
     * The scanner string is passed unchanged to the base constructor.
     */
    public WHComponentFactoryBuilder(@NonNull String scanner) {
        super(scanner);
    }

    @Override
    protected void registerProducts(TreeProductRepositoryBuilder builder, ComponentPatchRegistryImpl patchRegistry) {
        // The base products are registered first, so the entries below are added to the builder
        // after the defaults.
        super.registerProducts(builder, patchRegistry);

        String path = WHProducts.PRODUCT_PATH;
        builder.add(path, AddPositionStrategy.class, new DefaultProductFactory(AddNewPositionStrategy.class));

        builder.add(path, SearchViewController.class, new DefaultProductFactory(AttributeSearchViewController.class));
        // App.getInstance() must already be set when registration runs. On a tablet, a second
        // factory for SearchViewController is added at the same path, after the attribute
        // controller.
        if (App.getInstance().isTablet()) {
            builder.add(path, SearchViewController.class, new DefaultProductFactory(DefaultAttributeSearchTabletController.class));
        }
    }
}
