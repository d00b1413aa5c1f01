package com.pelmeria.android.model.shop.price;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.utils.componentfactory.Product;

/**
 * The framework's price loaders: each loads an article's gross price.
 */
@Product(path = "commerce", productId = PriceLoaderFactory.class)
public class DefaultPriceLoaderFactory implements PriceLoaderFactory {

    @Override
    public PriceLoader createPriceLoader(Ident32 articleId) {
        return new DefaultPriceLoader(articleId);
    }
}
