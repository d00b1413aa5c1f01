/*
 * Factory registered as the wholesale PriceLoaderFactory product under the commerce/wholesale
 * path; it creates a separate WHPriceLoader for each ident it is given.
 */
package com.pelmeria.wholesale.model.shop.price;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.price.PriceLoader;
import com.pelmeria.android.model.shop.price.PriceLoaderFactory;
import com.pelmeria.utils.componentfactory.Product;

@SuppressWarnings("unused")
@Product(path = "commerce/wholesale", productId = PriceLoaderFactory.class)
public class WHPriceLoaderFactory implements PriceLoaderFactory
{
    @Override public PriceLoader createPriceLoader(Ident32 ident)
    {
        return new WHPriceLoader(ident);
    }
}
