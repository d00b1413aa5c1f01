package com.pelmeria.android.component.checkout;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutStep;
import com.pelmeria.utils.componentfactory.ProductId;

import java.util.List;

/**
 * The steps of a kind of checkout.
 */
@ProductId
public interface CheckoutCoordinatorStrategy {

    @NonNull
    List<CheckoutStep> createCheckoutSteps();

    /**
     * Asked before each step starts; a step that should not start is passed over.
     */
    boolean shouldStartStep(@NonNull CheckoutStep checkoutStep, @NonNull CheckoutModel checkoutModel);
}
