package com.pelmeria.android.component.checkout.steps.deliverymethod.model;

import com.pelmeria.android.ifxcore.identifier.Ident;

/**
 * Delivery to an address or pick-up, as the server offers it.
 */
public class DeliveryMethod {

    public Ident id;
    public String name;
    public boolean addressRequired;
}
