package com.pelmeria.android.component.checkout.steps.placeorder;

import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Checks that the server answers before an order is sent.
 */
@ProductId
public interface PingRequest extends CheckoutRequest<Void> {}
