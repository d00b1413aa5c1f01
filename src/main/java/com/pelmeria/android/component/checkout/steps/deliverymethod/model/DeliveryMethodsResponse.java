/*
 * The delivery methods the server offers for this checkout.
 */
package com.pelmeria.android.component.checkout.steps.deliverymethod.model;

import java.util.List;

public class DeliveryMethodsResponse {

    public List<DeliveryMethod> deliveryMethods;
}
