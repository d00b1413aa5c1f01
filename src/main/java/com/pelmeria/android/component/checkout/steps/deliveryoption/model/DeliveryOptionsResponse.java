/*
 * Carries the delivery options that the delivery option screen lists.
 */
package com.pelmeria.android.component.checkout.steps.deliveryoption.model;

import java.util.List;

public class DeliveryOptionsResponse {

    public List<DeliveryOption> deliveryOptions;
}
