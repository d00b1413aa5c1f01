package com.pelmeria.android.model.shop.article;

public class Article {}
