package com.pelmeria.android.model.shop.price;

import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface PriceLoaderFactory {}
