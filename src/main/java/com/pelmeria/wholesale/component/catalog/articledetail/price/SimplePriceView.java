package com.pelmeria.wholesale.component.catalog.articledetail.price;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * A price with its struck-through old price, as a component.
 */
@ProductId
public interface SimplePriceView extends PriceView {
}
