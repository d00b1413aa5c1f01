package com.pelmeria.android.component.checkout.steps.deliveryoption;

import com.pelmeria.android.component.checkout.steps.CheckoutStep;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The step in which the user chooses how fast the order is delivered.
 */
@ProductId
public interface DeliveryOptionCheckoutStep extends CheckoutStep {}
