package com.pelmeria.android.model.shop.price;

public class DefaultPriceLoaderFactory implements PriceLoaderFactory {}
