/*
 * Shared contract for components that show a single price observable, which may be null, together
 * with the unit the price is shown in.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.Nullable;

import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.utils.ui.ComponentUI;

public interface PriceView extends ComponentUI {

    void setPrice(@Nullable Price.Observable price);

    void setPriceDisplayUnit(Unit priceDisplayUnit);
}
