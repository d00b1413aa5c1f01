package com.pelmeria.android.component.order;

/**
 * Which date an order's row tells: when it was ordered, or how it ended.
 */
public enum OrderMode {
    ORDERED,
    DELIVERED
}
