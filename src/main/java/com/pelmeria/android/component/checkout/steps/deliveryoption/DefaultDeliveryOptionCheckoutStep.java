/*
 * Drives the delivery-option checkout step. `assemble` creates the options request and the view
 * controller, and makes this object the delegate of one and the listener of the other. `setup`
 * remembers the option id already in the checkout data, and `start` shows a cancellable loading
 * animation and runs the request. On success the options go to the view controller, the remembered
 * id is preselected only if it is still offered, and the controller is presented. Next writes the
 * chosen id into the checkout data, while Back only keeps it in the field.
 */
package com.pelmeria.android.component.checkout.steps.deliveryoption;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestDelegate;
import com.pelmeria.android.component.checkout.steps.CheckoutStepBase;
import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerListener;
import com.pelmeria.android.component.checkout.steps.deliveryoption.model.DeliveryOption;
import com.pelmeria.android.component.checkout.steps.deliveryoption.model.DeliveryOptionsResponse;
import com.pelmeria.android.component.checkout.steps.deliveryoption.viewcontroller.DeliveryOptionViewController;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(
    path = "commerce",
    productId = DeliveryOptionCheckoutStep.class
)
public class DefaultDeliveryOptionCheckoutStep
    extends CheckoutStepBase
    implements
        DeliveryOptionCheckoutStep,
        ComponentAssembly,
        CheckoutRequestDelegate<DeliveryOptionsResponse>,
        CheckoutViewControllerListener
{
    @NonNull
    private GetDeliveryOptionsRequest _getDeliveryOptionsRequest;
    @NonNull
    private DeliveryOptionViewController _deliveryOptionViewController;
    @Nullable
    private Ident _selectedDeliveryOptionId;


    /**
     * Assembles part composition.
     */
    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // Registering this object as delegate routes the request's outcome to onRequestSuccess,
        // onRequestError or onRequestFatalError below.
        _getDeliveryOptionsRequest = factory.create(GetDeliveryOptionsRequest.class);
        _getDeliveryOptionsRequest.setDelegate(this);

        _deliveryOptionViewController = factory.create(DeliveryOptionViewController.class);
        // As listener, this object receives the Back and Next presses handled in onBackPressed and
        // onNextPressed.
        _deliveryOptionViewController.setListener(this);
    }


    /**
     * Setup step with it's dependencies.
     */
    @Override
    public void setup(@NonNull CheckoutModel checkoutModel) {
        // May be null; with no remembered id, fillSelectedDeliveryOption preselects nothing
        // because no option id can equal null.
        _selectedDeliveryOptionId = checkoutModel.checkoutData.deliveryOptionId;
    }


    /**
     * Start processing step.
     */
    @Override
    public void start(@NonNull CheckoutModel checkoutModel) {
        super.start(checkoutModel);
        startLoadingAnimationCancellable();
        // The model must be handed to the request before execute, since the request reads its
        // checkout data and id from it.
        _getDeliveryOptionsRequest.setCheckoutModel(checkoutModel);
        _getDeliveryOptionsRequest.execute();
    }


    /**
     * Reacts on back button pressed.
     */
    @Override
    public void onBackPressed(ViewController viewController) {
        // Back does not touch the checkout data; it only keeps the current choice so
        // fillSelectedDeliveryOption can preselect it when options arrive again on this instance.
        _selectedDeliveryOptionId = _deliveryOptionViewController.getSelectedDeliveryOption();
        super.onBackPressed(viewController);
    }


    /**
     * Reacts on next button pressed.
     */
    @Override
    public void onNextPressed(ViewController viewController) {
        resetCheckoutModel();
        // Written after resetCheckoutModel, so the chosen id is set on the model as it stands
        // after the reset.
        getCheckoutModel().checkoutData.deliveryOptionId =
            _deliveryOptionViewController.getSelectedDeliveryOption();

        super.onNextPressed(viewController);
    }


    /**
     * Indicates that request succeeded.
     */
    @Override
    public void onRequestSuccess(
        @NonNull CheckoutRequest<DeliveryOptionsResponse> request,
        @Nullable DeliveryOptionsResponse response)
    {
        // A null response means there is nothing to choose, so the step finishes without
        // presenting its view controller.
        if (response == null) {
            finishStep();
        } else {
            _deliveryOptionViewController.setDeliveryOptionsResponse(response);
            fillSelectedDeliveryOption(response);
            present(_deliveryOptionViewController);
        }
        // Runs on both branches, so the animation started in start is always stopped after a
        // successful call.
        stopLoadingAnimation();
    }


    /**
     * Indicates that request encountered an error.
     */
    @Override
    public void onRequestError(@NonNull CheckoutRequest<DeliveryOptionsResponse> request) {
        // Only this step is cancelled; the loading animation is then stopped as well.
        cancelCheckoutStep();
        stopLoadingAnimation();
    }


    /**
     * Indicates that request encountered a fatal error and checkout process can not be continued.
     */
    @Override
    public void onRequestFatalError(@NonNull CheckoutRequest<DeliveryOptionsResponse> request) {
        // Unlike onRequestError, the whole checkout is cancelled and stopLoadingAnimation is not
        // called here.
        cancelCheckout();
    }


    /**
     * Checks if selected delivery option exists in received response. In this case selected
     * delivery option is preselected automatically, otherwise - none item is preselected.
     */
    private void fillSelectedDeliveryOption(@NonNull DeliveryOptionsResponse response) {
        boolean isSelectedDeliveryOptionAvailable = false;
        for (DeliveryOption availableOption : response.deliveryOptions) {
            // The flag only accumulates, so the loop visits every option; e.g. with options A and
            // B and remembered id B the flag becomes true and B is preselected, while with
            // remembered id C it stays false and null is passed.
            isSelectedDeliveryOptionAvailable |= availableOption.id.equals(_selectedDeliveryOptionId);
        }
        _deliveryOptionViewController.setSelectedDeliveryOption(
            (isSelectedDeliveryOptionAvailable) ? _selectedDeliveryOptionId : null);
    }
}
