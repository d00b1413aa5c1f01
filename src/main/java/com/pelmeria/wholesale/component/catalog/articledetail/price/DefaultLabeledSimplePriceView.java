/*
 * Shows a label together with a single price by placing a TextUI and a SimplePriceView in one
 * linear layout, arranged as the container style decides. assemble creates both children and makes
 * the layout's view the root of this component. setLabel, setPrice and setPriceDisplayUnit then
 * forward to those children, so they need assemble to have run.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale", productId = LabeledSimplePriceView.class)
public class DefaultLabeledSimplePriceView extends ComponentUIBase implements LabeledSimplePriceView, ComponentAssembly {
    private SimplePriceView _priceView;
    private TextUI _labelUI;
    private LinearLayoutUI _layoutUI;

    @Override
    public void setLabel(@Nullable String label) {
        _labelUI.setText(label);
    }

    @Override
    public void setLabel(int labelResId) {
        _labelUI.setText(labelResId);
    }

    @Override
    public void applyStyle(@NonNull LabeledPriceViewStyle style) {
        _layoutUI.applyStyle(style.getContainerStyle());
        _labelUI.applyStyle(style.getLabelStyle());
    }

    @Override
    public void setPrice(Price.Observable price) {
        _priceView.setPrice(price);
    }

    @Override
    public void setPriceDisplayUnit(Unit priceDisplayUnit) {
        _priceView.setPriceDisplayUnit(priceDisplayUnit);
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _layoutUI = factory.create(LinearLayoutUI.class);
        // The root is set as soon as the layout exists, so getRoot from ComponentUIBase returns
        // the container that holds the label and the price.
        setRoot(_layoutUI.getRoot());
        _labelUI = factory.create(TextUI.class);
        _layoutUI.addElement(_labelUI);
        _priceView = factory.create(SimplePriceView.class);
        _layoutUI.addElement(_priceView);
        // Applies the factory's default style; only its container and label parts are used, since
        // this view has no unit text.
        applyStyle(factory.create(LabeledPriceViewStyle.class));
    }
}
