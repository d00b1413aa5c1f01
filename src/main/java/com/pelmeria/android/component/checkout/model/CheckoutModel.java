package com.pelmeria.android.component.checkout.model;

/**
 * The running checkout: its id at the server and the data the steps gather.
 */
public class CheckoutModel {

    public String checkoutId;
    public CheckoutData checkoutData = new CheckoutData();
}
