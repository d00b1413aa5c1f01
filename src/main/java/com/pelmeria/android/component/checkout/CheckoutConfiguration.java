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

    private OneOffAddressStrategy _oneOffAddressStrategy = OneOffAddressStrategy.NONE;

    public OneOffAddressStrategy getOneOffAddressStrategy() {
        return _oneOffAddressStrategy;
    }

    public void setOneOffAddressStrategy(OneOffAddressStrategy oneOffAddressStrategy) {
        _oneOffAddressStrategy = oneOffAddressStrategy;
    }
}
