package com.pelmeria.android.papercatalog.component.model;

/**
 * The pages of an opened paper catalog.
 */
public class Book {}
