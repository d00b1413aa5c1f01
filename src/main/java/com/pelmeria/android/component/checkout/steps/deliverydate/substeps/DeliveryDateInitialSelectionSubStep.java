/*
 * A sub-step that asks whether to deliver as soon as possible or on a chosen date. setup works out
 * the starting answer from the model. The screen shows two radio buttons and stores each tap in
 * its type field. getSelectedDeliveryDateSelectionType returns that answer to the caller.
 */
package com.pelmeria.android.component.checkout.steps.deliverydate.substeps;

import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutStepBase;
import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerBase;
import com.pelmeria.android.component.checkout.steps.deliverydate.DeliveryDateSelectionType;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

import java.util.Arrays;

/**
 * Asks whether the order comes as soon as possible or on a chosen date.
 */
public class DeliveryDateInitialSelectionSubStep extends CheckoutStepBase implements ComponentAssembly {

    private SelectionViewController _viewController;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _viewController = factory.create(SelectionViewController.class);
        _viewController.setListener(this);
    }

    @Override
    public void setup(@NonNull CheckoutModel checkoutModel) {
        super.setup(checkoutModel);
        // Any stored delivery date preselects CUSTOM, and no date preselects ASAP. onCreateContent
        // reads this value, so setup must run before the view is built for the preselection to
        // show.
        _viewController._type = checkoutModel.checkoutData.deliveryDate != null
            ? DeliveryDateSelectionType.CUSTOM : DeliveryDateSelectionType.ASAP;
    }

    @Override
    public void start(@NonNull CheckoutModel checkoutModel) {
        super.start(checkoutModel);
        present(_viewController);
    }

    @NonNull
    public DeliveryDateSelectionType getSelectedDeliveryDateSelectionType() {
        return _viewController._type;
    }

    public static class SelectionViewController extends CheckoutViewControllerBase {

        /**
         * The default of ASAP means the getter never returns null, even before setup.
         */
        private DeliveryDateSelectionType _type = DeliveryDateSelectionType.ASAP;

        @Override
        public void onCreate() {
            super.onCreate();
            setTitle(getString(R.string.delivery_date_title));
        }

        @Override
        protected void onCreateContent(@NonNull LinearLayout content) {
            addText(content, getString(R.string.delivery_date_question), true);
            RadioGroup group = addRadioGroup(content,
                Arrays.asList(getString(R.string.delivery_date_asap), getString(R.string.delivery_date_custom)),
                _type.ordinal());
            // id - 1 gives the ordinal back: tapping the second button (id 2) picks values()[1],
            // CUSTOM.
            group.setOnCheckedChangeListener((RadioGroup g, int id) -> _type = DeliveryDateSelectionType.values()[id - 1]);
        }
    }
}
