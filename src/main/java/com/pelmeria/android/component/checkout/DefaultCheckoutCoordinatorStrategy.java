/*
 * The default checkout kind, registered with the component factory as the
 * CheckoutCoordinatorStrategy product under the commerce path. It builds six steps in a fixed
 * order and starts each one, so the coordinator never passes a step over here.
 */
package com.pelmeria.android.component.checkout;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutStep;
import com.pelmeria.android.component.checkout.steps.deliverydate.DeliveryDateCheckoutStep;
import com.pelmeria.android.component.checkout.steps.deliverymethod.DeliveryMethodCheckoutStep;
import com.pelmeria.android.component.checkout.steps.deliveryoption.DeliveryOptionCheckoutStep;
import com.pelmeria.android.component.checkout.steps.placeorder.PlaceOrderCheckoutStep;
import com.pelmeria.android.component.checkout.steps.remarks.RemarksCheckoutStep;
import com.pelmeria.android.component.checkout.steps.summary.SummaryCheckoutStep;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkout of the basket: delivery method and address, delivery option, delivery date,
 * remarks, summary, place order; every step starts.
 */
@Product(path = "commerce", productId = CheckoutCoordinatorStrategy.class)
public class DefaultCheckoutCoordinatorStrategy implements CheckoutCoordinatorStrategy {

    /**
     * Injected by the component factory. It must be in place before createCheckoutSteps, which
     * uses it for each step.
     */
    @Inject
    private ComponentFactory _factory;

    @NonNull
    @Override
    public List<CheckoutStep> createCheckoutSteps() {
        // Each call builds new step instances. The order of this list is the order the coordinator
        // runs them in and the index it uses to move on and back.
        List<CheckoutStep> steps = new ArrayList<>();
        steps.add(_factory.create(DeliveryMethodCheckoutStep.class));
        steps.add(_factory.create(DeliveryOptionCheckoutStep.class));
        steps.add(_factory.create(DeliveryDateCheckoutStep.class));
        steps.add(_factory.create(RemarksCheckoutStep.class));
        steps.add(_factory.create(SummaryCheckoutStep.class));
        steps.add(_factory.create(PlaceOrderCheckoutStep.class));
        return steps;
    }

    @Override
    public boolean shouldStartStep(@NonNull CheckoutStep checkoutStep, @NonNull CheckoutModel checkoutModel) {
        // The model is not consulted, so every step in the list runs in order.
        return true;
    }
}
