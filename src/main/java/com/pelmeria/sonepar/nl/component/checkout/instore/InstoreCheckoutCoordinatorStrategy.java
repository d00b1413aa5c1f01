/*
 * In-store checkout coordinator strategy; init must receive the branch location ID before checkout
 * steps are created.
 */
package com.pelmeria.sonepar.nl.component.checkout.instore;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.CheckoutCoordinatorStrategy;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface InstoreCheckoutCoordinatorStrategy extends CheckoutCoordinatorStrategy {

    void init(@NonNull String branchLocationId);
}
