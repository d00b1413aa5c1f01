package com.pelmeria.android.model.shop.price;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Makes the loader of an article's price.
 */
@ProductId
public interface PriceLoaderFactory {

    PriceLoader createPriceLoader(Ident32 articleId);
}
