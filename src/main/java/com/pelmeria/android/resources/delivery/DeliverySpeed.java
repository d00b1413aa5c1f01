package com.pelmeria.android.resources.delivery;

/**
 * How fast a delivery comes, fastest first.
 */
public enum DeliverySpeed {
    FAST,
    STANDARD,
    SLOW,
    UNKNOWN
}
