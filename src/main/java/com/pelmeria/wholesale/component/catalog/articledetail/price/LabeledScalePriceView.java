package com.pelmeria.wholesale.component.catalog.articledetail.price;

import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * A labeled scale price: one line per quantity from which it applies.
 */
@ProductId
public interface LabeledScalePriceView extends LabeledPriceView, ComponentAssembly {

    /**
     * @param showUnit whether the lines show the unit
     */
    void setPriceDisplayUnit(Unit unit, boolean showUnit);

    int getVisibility();
}
