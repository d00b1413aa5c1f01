/*
 * Factory that gives each price ident its own WHConsignmentPriceLoader; unlike
 * WHPriceLoaderFactory, it carries no @Product annotation.
 */
package com.pelmeria.wholesale.model.shop.price;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.price.PriceLoader;
import com.pelmeria.android.model.shop.price.PriceLoaderFactory;

@SuppressWarnings("unused")
public class WHConsignmentPriceLoaderFactory implements PriceLoaderFactory
    {
        @Override public PriceLoader createPriceLoader(Ident32 ident)
        {
            return new WHConsignmentPriceLoader(ident);
        }
    }
