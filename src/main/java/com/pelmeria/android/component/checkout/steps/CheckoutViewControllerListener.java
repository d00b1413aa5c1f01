package com.pelmeria.android.component.checkout.steps;

import com.pelmeria.android.common.viewcontroller.ViewController;

/**
 * Hears of the Back and Next buttons of a checkout screen.
 */
public interface CheckoutViewControllerListener {

    void onBackPressed(ViewController viewController);

    void onNextPressed(ViewController viewController);
}
