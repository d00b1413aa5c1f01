/*
 * Exposes the top news, promotion news and industry news group ids of the wrapped wholesale
 * grouped-news resource, each getter reading straight from getInstance().
 */
package com.pelmeria.wholesale.model.shop.home;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.home.Home;

@SuppressWarnings("unused")
public class WHGroupedNewsHome extends Home<com.pelmeria.wholesale.resources.WHGroupedNewsHome>
{

    public Ident32 getTopNewsGroupId()
    {
        return getInstance().getTopNewsGroupId();
    }

    public Ident32 getPromotionNewsGroupId()
    {
        return getInstance().getPromotionNewsGroupId();
    }

    public Ident32 getIndustryNewsGroupId()
    {
        return getInstance().getIndustryNewsGroupId();
    }


}
