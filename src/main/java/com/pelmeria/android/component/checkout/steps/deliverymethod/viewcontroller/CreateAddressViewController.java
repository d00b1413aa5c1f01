package com.pelmeria.android.component.checkout.steps.deliverymethod.viewcontroller;

import android.support.annotation.NonNull;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerListener;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The form of an address for this order only.
 */
@ProductId
public interface CreateAddressViewController extends ViewController {

    void setListener(@NonNull CheckoutViewControllerListener listener);

    /**
     * The address as entered so far.
     */
    @NonNull
    Address getOneOffAddress();
}
