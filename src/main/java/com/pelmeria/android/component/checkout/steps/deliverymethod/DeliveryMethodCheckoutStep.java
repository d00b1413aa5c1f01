/*
 * Runs the delivery-method step. On start it shows a cancellable spinner and fetches the methods
 * for this checkout. On success it fills and presents the method screen, with the model's method
 * and address preselected; a null response finishes the step without showing anything. Next writes
 * the method id and address into the model and finishes. When the one-off row is chosen for a
 * method that needs an address, Next first presents the address form instead, and that form's Next
 * stores the entered address and finishes. A request error cancels this step, and a fatal error
 * cancels the whole checkout.
 */
package com.pelmeria.android.component.checkout.steps.deliverymethod;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.checkout.CheckoutConfiguration;
import com.pelmeria.android.component.checkout.model.CheckoutData;
import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestDelegate;
import com.pelmeria.android.component.checkout.steps.CheckoutStepBase;
import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerListener;
import com.pelmeria.android.component.checkout.steps.deliverymethod.model.DeliveryMethod;
import com.pelmeria.android.component.checkout.steps.deliverymethod.model.DeliveryMethodsResponse;
import com.pelmeria.android.component.checkout.steps.deliverymethod.viewcontroller.CreateAddressViewController;
import com.pelmeria.android.component.checkout.steps.deliverymethod.viewcontroller.DeliveryMethodViewController;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

/**
 * Delivery method and address: the methods come from the server; a method that needs an address
 * takes one of the user's or, with the one-off strategy, one entered for this order.
 */
public class DeliveryMethodCheckoutStep extends CheckoutStepBase
    implements ComponentAssembly, CheckoutRequestDelegate<DeliveryMethodsResponse> {

    private GetDeliveryMethodsRequest _request;
    private DeliveryMethodViewController _viewController;
    private CreateAddressViewController _createAddressViewController;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _request = factory.create(GetDeliveryMethodsRequest.class);
        _request.setDelegate(this);
        _viewController = factory.create(DeliveryMethodViewController.class);
        _viewController.setListener(this);
        // The one-off row is offered only when the configured strategy is ONE_OFF.
        _viewController.setOneOffAddressOffered(factory.create(CheckoutConfiguration.class).getOneOffAddressStrategy()
            == CheckoutConfiguration.OneOffAddressStrategy.ONE_OFF);
        _createAddressViewController = factory.create(CreateAddressViewController.class);
        _createAddressViewController.setListener(new CheckoutViewControllerListener() {
            @Override
            public void onBackPressed(ViewController viewController) {
                // Back on the form returns to the method list without writing anything to the
                // model.
                getNavigationController().back();
            }

            @Override
            public void onNextPressed(ViewController viewController) {
                // Stores the form's address as typed; a field left empty stays null in it.
                getCheckoutModel().checkoutData.deliveryAddress = _createAddressViewController.getOneOffAddress();
                finishStep();
            }
        });
    }

    @Override
    public void start(@NonNull CheckoutModel checkoutModel) {
        super.start(checkoutModel);
        // The spinner starts before the request, and both the success and error callbacks stop it.
        startLoadingAnimationCancellable();
        // The model goes to the request before execute so the request works on this checkout's
        // data.
        _request.setCheckoutModel(checkoutModel);
        _request.execute();
    }

    @Override
    public void onNextPressed(ViewController viewController) {
        resetCheckoutModel();
        CheckoutData data = getCheckoutModel().checkoutData;
        // The Next button is enabled only once a method is chosen, so a press of that button finds
        // one here.
        DeliveryMethod method = _viewController.getSelectedDeliveryMethod();
        data.deliveryMethodId = method.id;
        // The one-off choice counts only when the method needs an address; for any other method it
        // is ignored.
        if (method.addressRequired && _viewController.isOneOffAddressSelected()) {
            present(_createAddressViewController);
            // The step stays open here; it finishes when the address form's Next is pressed.
            return;
        }
        // A method without an address clears any address stored earlier, so none goes with the
        // order.
        data.deliveryAddress = method.addressRequired ? _viewController.getSelectedAddress() : null;
        finishStep();
    }

    @Override
    public void onRequestSuccess(@NonNull CheckoutRequest<DeliveryMethodsResponse> request,
        @Nullable DeliveryMethodsResponse response) {
        // Without a response the step ends without showing the screen or changing the stored
        // method.
        if (response == null) {
            finishStep();
        } else {
            CheckoutData data = getCheckoutModel().checkoutData;
            _viewController.setDeliveryMethods(response.deliveryMethods,
                App.getInstance().getSignedInUser().getAddressList().getAddresses(), data.deliveryMethodId, data.deliveryAddress);
            present(_viewController);
        }
        // Runs after either branch, so the spinner stops whether or not the screen is shown.
        stopLoadingAnimation();
    }

    @Override
    public void onRequestError(@NonNull CheckoutRequest<DeliveryMethodsResponse> request) {
        // An ordinary error cancels just this step and stops the spinner.
        cancelCheckoutStep();
        stopLoadingAnimation();
    }

    @Override
    public void onRequestFatalError(@NonNull CheckoutRequest<DeliveryMethodsResponse> request) {
        // A fatal error ends the whole checkout, not just this step.
        cancelCheckout();
    }
}
