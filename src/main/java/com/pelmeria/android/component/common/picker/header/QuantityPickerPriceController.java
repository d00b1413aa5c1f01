/*
 * Declares the price header of the quantity picker. It gives its view through getComponent and
 * takes the price, the price display unit and whether that unit is shown. Price and unit may be
 * null.
 */
package com.pelmeria.android.component.common.picker.header;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * The price shown at the top of the quantity picker.
 */
@ProductId
public interface QuantityPickerPriceController {

    @NonNull
    ComponentUI getComponent();

    void setPrice(@Nullable Price price);

    void setPriceDisplayUnit(@Nullable Unit priceDisplayUnit);

    void showPriceUnit(boolean show);
}
