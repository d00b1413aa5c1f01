package com.pelmeria.android.component.checkout.steps.deliverydate;

import com.pelmeria.android.component.checkout.steps.CheckoutStep;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The step in which the user chooses when the order is delivered.
 */
@ProductId
public interface DeliveryDateCheckoutStep extends CheckoutStep {}
