package com.pelmeria.wholesale.component.catalog.articledetail.price;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * A labeled price on one line.
 */
@ProductId
public interface LabeledSimplePriceView extends LabeledPriceView {
}
