/*
 * Exposes the top news group, top image and promotion news group ids of the wrapped wholesale home
 * resource; each getter reads from getInstance() on every call and may return null.
 */
package com.pelmeria.wholesale.model.shop.home;

import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.home.Home;

@SuppressWarnings("unused")
public class WHHome extends Home<com.pelmeria.wholesale.resources.WHHome>
{

    @Nullable
    public Ident32 getTopNewsGroupId()
    {
        return getInstance().getTopNewsGroupId();
    }


    @Nullable
    public Ident32 getTopImageId()
    {
        return getInstance().getTopImageId();
    }


    @Nullable
    public Ident32 getPromotionNewsGroupId()
    {
        return getInstance().getPromotionNewsGroupId();
    }

}
