package com.pelmeria.android.component.checkout;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Chooses the kind of checkout from the intent that started the checkout screen.
 */
@ProductId
public interface CheckoutCoordinatorStrategyFactory {

    CheckoutCoordinatorStrategy createStrategyForIntent(@NonNull Intent intent);
}
