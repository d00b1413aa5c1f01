package com.pelmeria.android.resources.order;

/**
 * Where an order stands.
 */
public enum OrderState {
    PENDING,
    CLOSED,
    CANCELLED,
    PARTIALLY_DELIVERED
}
