package com.pelmeria.android.component.common.availability;

/**
 * How an article can be had in a quantity.
 */
public enum Availability {
    /** The stock is not known. */
    UNKNOWN,
    /** At once, such as from the user's store. */
    IN_STOCK_FAST,
    /** With the standard delivery. */
    IN_STOCK_STANDARD,
    /** In stock somewhere, delivery time unknown. */
    IN_STOCK_UNKNOWN,
    OUT_OF_STOCK
}
