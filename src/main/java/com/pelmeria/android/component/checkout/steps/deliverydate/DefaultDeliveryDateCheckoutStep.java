/*
 * Runs the delivery-date step of the checkout. In assemble it reads CheckoutConfiguration to
 * decide whether to fetch selectable dates from the server first and whether to offer an
 * ASAP-or-custom choice before the date picker. The step is the delegate of its request and of
 * both sub-steps: the request result gives the custom sub-step its selectable dates, and the
 * initial sub-step either leads on to the custom picker or ends the step. On finishing, it writes
 * the chosen date, or null for ASAP, into the checkout data. assemble must run before setup and
 * start, since both use the request and sub-steps it creates.
 */
package com.pelmeria.android.component.checkout.steps.deliverydate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.checkout.CheckoutConfiguration;
import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestDelegate;
import com.pelmeria.android.component.checkout.steps.CheckoutStep;
import com.pelmeria.android.component.checkout.steps.CheckoutStepBase;
import com.pelmeria.android.component.checkout.steps.CheckoutStepDelegate;
import com.pelmeria.android.component.checkout.steps.deliverydate.model.DeliveryDatesResponse;
import com.pelmeria.android.component.checkout.steps.deliverydate.substeps.DeliveryDateCustomSelectionSubStep;
import com.pelmeria.android.component.checkout.steps.deliverydate.substeps.DeliveryDateInitialSelectionSubStep;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

/**
 * A {@link DeliveryDateCheckoutStep}, which presents an option to the user to select between a default and a custom
 * option.
 *
 */
@Product(path = "commerce",
    productId = DeliveryDateCheckoutStep.class)
public class DefaultDeliveryDateCheckoutStep extends CheckoutStepBase implements DeliveryDateCheckoutStep,
    ComponentAssembly, CheckoutRequestDelegate<DeliveryDatesResponse>, CheckoutStepDelegate {
    @NonNull
    private GetDeliveryDatesRequest _getDeliveryDatesRequest;
    @NonNull
    private DeliveryDateInitialSelectionSubStep _initialSelectionSubStep;
    @NonNull
    private DeliveryDateCustomSelectionSubStep _customSelectionSubStep;
    private boolean _requestDeliveryDates;
    private boolean _showDeliveryDateSelectionOptionAsap;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        final CheckoutConfiguration checkoutConfiguration = factory.create(CheckoutConfiguration.class);
        // Dates are fetched from the server only under the DYNAMIC_DATE_PICKER strategy; any other
        // strategy starts a sub-step directly in start.
        _requestDeliveryDates = checkoutConfiguration.getDeliveryDateStrategy()
                == CheckoutConfiguration.DeliveryDateStrategy.DYNAMIC_DATE_PICKER;
        _showDeliveryDateSelectionOptionAsap = checkoutConfiguration.showDeliveryDateSelectionOptionAsap();

        _getDeliveryDatesRequest = factory.create(GetDeliveryDatesRequest.class);
        _getDeliveryDatesRequest.setDelegate(this);

        _initialSelectionSubStep = factory.create(DeliveryDateInitialSelectionSubStep.class);
        _initialSelectionSubStep.setDelegate(this);

        _customSelectionSubStep = factory.create(DeliveryDateCustomSelectionSubStep.class);
        _customSelectionSubStep.setDelegate(this);
    }

    @Override
    public void setup(@NonNull CheckoutModel checkoutModel) {
        super.setup(checkoutModel);
        _initialSelectionSubStep.setup(checkoutModel);
        _customSelectionSubStep.setup(checkoutModel);
    }

    @Override
    public void start(@NonNull CheckoutModel checkoutModel) {
        super.start(checkoutModel);

        // When fetching, no sub-step starts here; onRequestSuccess starts one once the dates
        // arrive.
        if (_requestDeliveryDates) {
            startLoadingAnimationCancellable();

            // The request reads both the checkout data and the checkout ID from this model in
            // sendRequest.
            _getDeliveryDatesRequest.setCheckoutModel(checkoutModel);
            _getDeliveryDatesRequest.execute();
        } else if (_showDeliveryDateSelectionOptionAsap) {
            showInitialSelection();
        } else {
            showCustomSelection();
        }
    }

    @Override
    public void onRequestSuccess(@NonNull CheckoutRequest<DeliveryDatesResponse> request,
        @Nullable DeliveryDatesResponse response) {
        // A null response ends the step without calling updateCheckoutModel, so the delivery date
        // in the checkout data is left as it was.
        if (response == null) {
            finishStep();
        } else {
            _customSelectionSubStep.setSelectableDates(response.getDeliveryDates());

            if (_showDeliveryDateSelectionOptionAsap) {
                showInitialSelection();
            } else {
                showCustomSelection();
            }
        }

        // On both branches, the spinner is stopped only after the sub-step has been started or the
        // step finished.
        stopLoadingAnimation();
    }

    @Override
    public void onRequestError(@NonNull CheckoutRequest<DeliveryDatesResponse> request) {
        // This path also runs when the user cancels the spinner, because
        // CheckoutRequestBase.onCancel calls onRequestError; only this step is canceled, not the
        // whole checkout.
        cancelCheckoutStep();
        stopLoadingAnimation();
    }

    @Override
    public void onRequestFatalError(@NonNull CheckoutRequest<DeliveryDatesResponse> request) {
        // A fatal error cancels the entire checkout rather than just this step.
        cancelCheckout();
    }

    @Override
    public void onCheckoutStepFinished(@NonNull CheckoutStep checkoutStep, @NonNull CheckoutModel checkoutModel) {
        // The initial sub-step's selection is read even when the custom sub-step is the one
        // finishing. For example, if the initial sub-step finishes with CUSTOM, the custom picker
        // starts; when that picker finishes, the else branch stores its selected date.
        final DeliveryDateSelectionType selectedDeliveryDateSelectionType =
            _initialSelectionSubStep.getSelectedDeliveryDateSelectionType();

        if (checkoutStep == _initialSelectionSubStep
            && selectedDeliveryDateSelectionType == DeliveryDateSelectionType.CUSTOM) {
            showCustomSelection();
        } else {
            updateCheckoutModel(selectedDeliveryDateSelectionType);
            finishStep();
        }
    }

    @Override
    public void onCheckoutStepCanceled(@NonNull CheckoutStep checkoutStep) {
        cancelCheckoutStep();
    }

    @Override
    public void cancelCheckout(@NonNull CheckoutStep checkoutStep) {
        cancelCheckout();
    }

    /**
     * Sub-steps present their views through this step's own presentation.
     */
    @Override
    public void present(@NonNull ViewController viewController, @NonNull CheckoutStep checkoutStep) {
        present(viewController);
    }

    /**
     * Sub-steps drive this step's loading spinner through these delegate calls.
     */
    @Override
    public void setLoadingCancellable() {
        startLoadingAnimationCancellable();
    }

    @Override
    public void setLoadingNotCancellable() {
        startLoadingAnimationNotCancellable();
    }

    @Override
    public void setDoneLoading() {
        stopLoadingAnimation();
    }

    private void showInitialSelection() {
        _initialSelectionSubStep.start(getCheckoutModel());
    }

    private void showCustomSelection() {
        _customSelectionSubStep.start(getCheckoutModel());
    }

    private void updateCheckoutModel(@NonNull DeliveryDateSelectionType type) {
        // update checkout model by setting the delivery date to null, if ASAP is selected.
        if (type == DeliveryDateSelectionType.CUSTOM || !_showDeliveryDateSelectionOptionAsap) {
            getCheckoutModel().checkoutData.deliveryDate = _customSelectionSubStep.getSelectedDeliveryDate();
        } else {
            getCheckoutModel().checkoutData.deliveryDate = null;
        }
    }
}
