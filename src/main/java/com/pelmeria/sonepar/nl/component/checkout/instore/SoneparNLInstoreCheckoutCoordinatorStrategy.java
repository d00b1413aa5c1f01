/*
 * Builds the in-store checkout flow. init stores the branch location ID. createCheckoutSteps
 * returns a one-element list holding a factory-made InstoreCheckoutStep that carries that ID. init
 * must run first, or the step receives a null ID.
 */
package com.pelmeria.sonepar.nl.component.checkout.instore;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutStep;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

import java.util.LinkedList;
import java.util.List;

@Product(path = "commerce/wholesale/nl", productId = InstoreCheckoutCoordinatorStrategy.class)
public class SoneparNLInstoreCheckoutCoordinatorStrategy implements InstoreCheckoutCoordinatorStrategy {

    @Inject
    private ComponentFactory _factory;

    private String _branchLocationId;

    @Override
    public void init(@NonNull String branchLocationId) {
        _branchLocationId = branchLocationId;
    }

    @Override
    @NonNull
    public List<CheckoutStep> createCheckoutSteps() {
        List<CheckoutStep> steps = new LinkedList<>();

        InstoreCheckoutStep step = _factory.create(InstoreCheckoutStep.class);
        step.setBranchLocationId(_branchLocationId);

        steps.add(step);

        return steps;
    }

    @Override
    public boolean shouldStartStep(@NonNull CheckoutStep checkoutStep, @NonNull CheckoutModel checkoutModel) {
        return true;
    }
}
