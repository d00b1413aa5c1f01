/*
 * Checkout request whose String result is the acceptance message; the branch location and checkout
 * model are set before it is executed.
 */
package com.pelmeria.sonepar.nl.component.checkout.instore;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface InstoreCheckoutRequest extends CheckoutRequest<String> {

    void setBranchLocationId(@NonNull String branchLocationId);

    void setCheckoutModel(@NonNull CheckoutModel checkoutModel);
}
