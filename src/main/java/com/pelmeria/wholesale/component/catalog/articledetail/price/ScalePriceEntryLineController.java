/*
 * Declares one assembled line of a scale price. Callers give it the scale entry, its price and
 * display unit, the limit, and the label's colour and size, then place its root component.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.Nullable;

import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.ScalePriceEntry;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * One line of a scale price: the quantity it applies from and its price.
 */
@ProductId
public interface ScalePriceEntryLineController extends ComponentAssembly {

    /**
     * Returns a component wrapper rather than a View; callers reach the view through that
     * wrapper's getRoot.
     */
    ComponentUI getRoot();

    void setLabelColor(int labelColor);

    void setLabelSize(int labelSize);

    void setLimit(int limit);

    void setPrice(@Nullable Price price);

    void setPriceDisplayUnit(Unit priceDisplayUnit);

    void setScalePriceEntry(@Nullable ScalePriceEntry scalePriceEntry);
}
