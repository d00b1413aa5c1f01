/*
 * Chooses the checkout flow from the launching intent. A non-empty branch_location_id extra yields
 * an in-store strategy initialized with that ID. Anything else falls back to the component
 * factory's default CheckoutCoordinatorStrategy. Both strategies come from the injected component
 * factory, so it must be set before createStrategyForIntent is called.
 */
package com.pelmeria.sonepar.nl.component.checkout;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelmeria.android.component.checkout.CheckoutCoordinatorStrategy;
import com.pelmeria.android.component.checkout.CheckoutCoordinatorStrategyFactory;
import com.pelmeria.sonepar.nl.component.checkout.instore.InstoreCheckoutCoordinatorStrategy;
import com.pelmeria.utils.common.IntentUtil;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

@Product(path = "commerce/wholesale/nl", productId = CheckoutCoordinatorStrategyFactory.class)
public class SoneparNLCheckoutCoordinatorStrategyFactory implements CheckoutCoordinatorStrategyFactory {
    /**
     * The in-store flow is chosen only when this extra holds a non-empty String.
     */
    public static final String EXTRA_BRANCH_LOCATION_ID = "branch_location_id";

    @Inject
    private ComponentFactory _factory;

    public SoneparNLCheckoutCoordinatorStrategyFactory() {
    }

    /**
     * Creates the checkout strategy for the given intent.
     *
     * @param intent
     *            the intent from which the call originates
     * @return the strategy responsible for the checkout
     */
    @Override
    public CheckoutCoordinatorStrategy createStrategyForIntent(@NonNull Intent intent) {
        CheckoutCoordinatorStrategy strategy = createInstoreStrategyIfMatches(intent);

        if (strategy != null) {
            return strategy;
        }

        // Fall back to the default checkout.
        return _factory.create(CheckoutCoordinatorStrategy.class);
    }

    @Nullable
    private CheckoutCoordinatorStrategy createInstoreStrategyIfMatches(@NonNull Intent intent) {
        // If present, the extra must be a String, or the cast fails. TextUtils.isEmpty treats a
        // missing extra (null) and an empty string alike. So no extra or "" gives the default
        // checkout, while "12" gives an in-store strategy initialized with "12".
        String branchLocationId = (String) IntentUtil.getSerializableExtra(intent, EXTRA_BRANCH_LOCATION_ID);

        if (!TextUtils.isEmpty(branchLocationId)) {
            InstoreCheckoutCoordinatorStrategy strategy = _factory.create(InstoreCheckoutCoordinatorStrategy.class);
            strategy.init(branchLocationId);
            return strategy;
        }

        return null;
    }
}
