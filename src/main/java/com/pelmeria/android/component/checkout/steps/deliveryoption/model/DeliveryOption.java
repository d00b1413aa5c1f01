package com.pelmeria.android.component.checkout.steps.deliveryoption.model;

import com.pelmeria.android.ifxcore.identifier.Ident;

/**
 * A way of delivering the order that the server offers.
 */
public class DeliveryOption {

    public Ident id;
    public String name;
    public String description;
}
