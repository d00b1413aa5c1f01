package com.pelmeria.android.component.checkout;

/**
 * Settings of the checkout.
 */
public class CheckoutConfiguration {

    /**
     * Whether an address entered during checkout is used for this order only.
     */
    public enum OneOffAddressStrategy {
        NONE,
        ONE_OFF
    }

    /**
     * Where the dates of the delivery date step come from: the server's dates for the checkout.
     */
    public enum DeliveryDateStrategy {
        DYNAMIC_DATE_PICKER
    }

    private OneOffAddressStrategy _oneOffAddressStrategy = OneOffAddressStrategy.NONE;

    public OneOffAddressStrategy getOneOffAddressStrategy() {
        return _oneOffAddressStrategy;
    }

    public void setOneOffAddressStrategy(OneOffAddressStrategy oneOffAddressStrategy) {
        _oneOffAddressStrategy = oneOffAddressStrategy;
    }

    public DeliveryDateStrategy getDeliveryDateStrategy() {
        return DeliveryDateStrategy.DYNAMIC_DATE_PICKER;
    }

    /**
     * Whether the delivery date step offers "as soon as possible" before a date.
     */
    public boolean showDeliveryDateSelectionOptionAsap() {
        return true;
    }
}
