package com.pelmeria.android.component.checkout.steps.deliverydate;

/**
 * As soon as possible, or on a date the user picks.
 */
public enum DeliveryDateSelectionType {
    ASAP,
    CUSTOM
}
