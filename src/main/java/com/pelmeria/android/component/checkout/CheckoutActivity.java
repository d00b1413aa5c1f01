package com.pelmeria.android.component.checkout;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * The checkout screen. Started from the basket with no extra; with the String extra
 * "branch_location_id" (NL) it runs the in-store checkout for that branch. Its result is
 * RESULT_OK once the last step is done.
 */
public class CheckoutActivity extends ActivityBase {

    private CheckoutCoordinator _coordinator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationController navigationController = Factory.instance.create(NavigationController.class, this);
        setViewController(navigationController);
        _coordinator = new CheckoutCoordinator(this, navigationController);
        _coordinator.start(getIntent());
    }

    public CheckoutCoordinator getCoordinator() {
        return _coordinator;
    }
}
