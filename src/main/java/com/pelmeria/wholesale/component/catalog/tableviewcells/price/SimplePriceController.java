package com.pelmeria.wholesale.component.catalog.tableviewcells.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.PriceObserver;
import com.pelmeria.android.model.user.PriceVisibilityListener;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.style.Dp;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * A price with its struck-through old price, shown in place of a row's price views or in its own
 * component.
 */
@ProductId
public interface SimplePriceController extends ComponentAssembly, PriceObserver, PriceVisibilityListener {

    ComponentUI getRoot();

    String getFormattedPrice();

    /**
     * Shows the old price in place of this view (same parent, index and layout).
     */
    void setOldPriceView(@Nullable TextView oldPriceView);

    /**
     * Shows the price in place of this view (same parent, index and layout).
     */
    void setPriceView(@NonNull TextView priceView);

    void setPrice(@Nullable Price.Observable priceObservable);

    void setPriceColor(int priceColor);

    void setRebatePriceColor(int rebatePriceColor);

    void setPriceDisplayUnit(Unit priceDisplayUnit);

    void setTextSize(@Dp int textSizeDp);
}
