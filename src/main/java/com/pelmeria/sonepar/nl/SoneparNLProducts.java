/*
 * Holds the product path this module registers under, both as a string and as a ProductPath.
 */
package com.pelmeria.sonepar.nl;

import com.pelmeria.utils.componentfactory.ProductPath;

public class SoneparNLProducts {

    public static final String PATH = "commerce/wholesale/nl";

    public static final ProductPath PRODUCT_PATH = new ProductPath(PATH);
}
