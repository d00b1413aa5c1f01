package com.pelmeria.wholesale.component.catalog.articledetail.price;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * A gross/net price shown as simple prices.
 */
@ProductId
public interface CombinedSimplePriceController extends CombinedPriceController {
}
