package com.pelmeria.wholesale.component.catalog.articledetail.price;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * A gross/net price shown as scale prices, one line per quantity.
 */
@ProductId
public interface CombinedScalePriceController extends CombinedPriceController {
}
