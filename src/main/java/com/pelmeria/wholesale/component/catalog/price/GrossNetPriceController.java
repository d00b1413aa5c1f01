/*
 * Declares the product contract for a gross/net price display: callers supply the price, a display
 * unit and two display switches, then place the returned component in their layout.
 */
package com.pelmeria.wholesale.component.catalog.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

@ProductId
public interface GrossNetPriceController {

    void setPrice(@Nullable Price price);
    void setPriceDisplayUnit(@Nullable Unit unit);
    void showBestPriceOnly(boolean enabled);
    void showPriceUnit(boolean enabled);

    @NonNull
    ComponentUI getComponent();
}
