package com.pelmeria.android.component.checkout.steps;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.model.CheckoutModel;

/**
 * A step of the checkout. The coordinator calls setDelegate and setup on every step once the
 * checkout is open, then start on each step it starts.
 */
public interface CheckoutStep {

    void setDelegate(@NonNull CheckoutStepDelegate delegate);

    void setup(@NonNull CheckoutModel checkoutModel);

    void start(@NonNull CheckoutModel checkoutModel);
}
