/*
 * Adapts SimplePriceController to the SimplePriceView component interface. assemble creates the
 * controller and takes the Android view under the controller's ComponentUI as this view's root.
 * The price and unit setters forward to the controller unchanged, so they need assemble to have
 * run.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.NonNull;

import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.component.catalog.tableviewcells.price.SimplePriceController;

@Product(path = "commerce/wholesale", productId = SimplePriceView.class)
public class DefaultSimplePriceView
        extends ComponentUIBase
        implements SimplePriceView, ComponentAssembly {
    private SimplePriceController _priceController;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _priceController = factory.create(SimplePriceController.class);
        // The controller's root is a ComponentUI, and its own getRoot yields the View that setRoot
        // expects.
        setRoot(_priceController.getRoot().getRoot());
    }

    @Override
    public void setPrice(Price.Observable price) {
        _priceController.setPrice(price);
    }

    @Override
    public void setPriceDisplayUnit(Unit priceDisplayUnit) {
        _priceController.setPriceDisplayUnit(priceDisplayUnit);
    }
}
