/*
 * Holds the TU product path as a string and as a ProductPath built from it.
 */
package com.pelmeria.sonepar.nl.tu;

import com.pelmeria.utils.componentfactory.ProductPath;

@SuppressWarnings("WeakerAccess")
public class TUProducts {
    public static final String PATH = "commerce/wholesale/nl/tu";
    public static final ProductPath PRODUCT_PATH = new ProductPath(PATH);
}
