/*
 * Package-private checkout step type that carries the branch location ID into the in-store
 * checkout.
 */
package com.pelmeria.sonepar.nl.component.checkout.instore;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.steps.CheckoutStep;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
interface InstoreCheckoutStep extends CheckoutStep {

    void setBranchLocationId(@NonNull String branchLocationId);
}
