package com.pelmeria.android.component.catalog.articledetail.availability.detail.listitem.entry;

import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * One availability line: a coloured indicator, a name and a stock number.
 */
@ProductId
public interface AvailabilityEntryUI extends ComponentUI {

    void setName(String name);

    void setStock(String stock);

    void hideStockValue(boolean hide);

    void applyStyle(AvailabilityEntryStyle style);
}
