/*
 * Names the product path under which wholesale product classes register.
 */
package com.pelmeria.wholesale;

public class WHProducts {

    public static final String PRODUCT_PATH = "commerce/wholesale";
}
