package com.pelmeria.android.component.checkout.steps;

import android.support.annotation.NonNull;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.checkout.model.CheckoutModel;

/**
 * Hears of a step's end and shows its screens and the loading spinner.
 */
public interface CheckoutStepDelegate {

    void onCheckoutStepFinished(@NonNull CheckoutStep checkoutStep, @NonNull CheckoutModel checkoutModel);

    /** Back to the step before. */
    void onCheckoutStepCanceled(@NonNull CheckoutStep checkoutStep);

    /** Ends the whole checkout. */
    void cancelCheckout(@NonNull CheckoutStep checkoutStep);

    void present(@NonNull ViewController viewController, @NonNull CheckoutStep checkoutStep);

    void setLoadingCancellable();

    void setLoadingNotCancellable();

    void setDoneLoading();
}
