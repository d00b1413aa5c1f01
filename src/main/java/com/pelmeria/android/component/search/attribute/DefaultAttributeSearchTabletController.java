package com.pelmeria.android.component.search.attribute;

/**
 * The tablet's search screen, which the tablet's root shows full screen.
 */
public class DefaultAttributeSearchTabletController extends AttributeSearchViewController {}
