/*
 * Sets up the component factory for the product path commerce/wholesale/nl on top of the wholesale
 * setup. registerProducts first lets the parent register its products. It then binds four
 * interfaces at this path to concrete classes: scan helper, price loader factory, login form
 * strategy and number picker row adapter. Finally it adds a patch that sets checkout to the
 * one-off address strategy.
 */
package com.pelmeria.sonepar.nl;

import com.pelmeria.android.component.checkout.CheckoutConfiguration;
import com.pelmeria.android.component.common.picker.BasicNumberPickerRowAdapter;
import com.pelmeria.android.component.common.positionedit.quantityedit.NumberPickerRowAdapter;
import com.pelmeria.android.component.search.ScanHelper;
import com.pelmeria.android.model.shop.price.DefaultPriceLoaderFactory;
import com.pelmeria.android.model.shop.price.PriceLoaderFactory;
import com.pelmeria.android.service.login.viewcontroller.login.DomainLoginFormStrategy;
import com.pelmeria.android.service.login.viewcontroller.login.LoginFormStrategy;
import com.pelmeria.scanner.zxing.ZXingScanHelper;
import com.pelmeria.utils.componentfactory.ComponentPatchRegistryImpl;
import com.pelmeria.utils.componentfactory.DefaultProductFactory;
import com.pelmeria.utils.componentfactory.ProductPath;
import com.pelmeria.utils.componentfactory.TreeProductRepositoryBuilder;
import com.pelmeria.wholesale.WHComponentFactoryBuilder;

public class SoneparNLComponentFactoryBuilder extends WHComponentFactoryBuilder {

    public SoneparNLComponentFactoryBuilder() {
        // Passes SoneparNLProducts.PATH, so the default builder uses the same path as the
        // registrations below.
        this(SoneparNLProducts.PATH);
    }

    public SoneparNLComponentFactoryBuilder(String path) {
        super(path);
    }

    @Override
    protected void registerProducts(final TreeProductRepositoryBuilder builder, final ComponentPatchRegistryImpl registry) {
        // The parent's registrations run first, and the adds below at this path follow them.
        super.registerProducts(builder, registry);

        // Built from the fixed constant rather than from the constructor's path argument, so these
        // registrations land at commerce/wholesale/nl even when another path was passed in.
        ProductPath path = new ProductPath(SoneparNLProducts.PATH);

        builder.add(path, ScanHelper.class, new DefaultProductFactory(ZXingScanHelper.class));

        builder.add(path, PriceLoaderFactory.class, new DefaultProductFactory(DefaultPriceLoaderFactory.class));

        builder.add(path, LoginFormStrategy.class, new DefaultProductFactory(DomainLoginFormStrategy.class));

        builder.add(path, NumberPickerRowAdapter.class, new DefaultProductFactory(BasicNumberPickerRowAdapter.class));

        // The lambda receives the CheckoutConfiguration component and sets its one-off address
        // strategy; inj and context are unused.
        registry.add(CheckoutConfiguration.class, (component, inj, context) -> {
            component.setOneOffAddressStrategy(CheckoutConfiguration.OneOffAddressStrategy.ONE_OFF);
        });
    }
}
