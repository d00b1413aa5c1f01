/*
 * Runs the in-store checkout as a chain of two requests. start shows a non-cancellable loading
 * animation and fires a ping. Only after the ping succeeds does the in-store request get the
 * checkout model and branch location and execute. Its acceptance message goes to the acknowledge
 * screen, and a sync of the user's domain starts. Ordinary errors in either request cancel only
 * this step, while fatal errors cancel the whole checkout.
 */
package com.pelmeria.sonepar.nl.component.checkout.instore;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.common.order.delivery.OpenDeliveryDetailEvent;
import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestDelegate;
import com.pelmeria.android.component.checkout.steps.CheckoutStepBase;
import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerBase;
import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerListener;
import com.pelmeria.android.component.checkout.steps.placeorder.PingRequest;
import com.pelmeria.android.component.checkout.steps.placeorder.model.OrderResponse;
import com.pelmeria.android.component.checkout.steps.placeorder.viewcontroller.AcknowledgeViewController;
import com.pelmeria.android.component.order.delivery.DeliveryDetailViewController;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.event.handler.email.EmailEventHandler;
import com.pelmeria.android.event.handler.map.MapEventHandler;
import com.pelmeria.android.event.handler.telephone.TelephoneEventHandler;
import com.pelmeria.android.event.handler.url.UrlEventHandler;
import com.pelmeria.ifxshop.R;
import com.pelmeria.sonepar.nl.component.checkout.FatalOrderExceptionDelegate;
import com.pelmeria.utils.common.ValidationUtil;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

import java.util.ArrayList;
import java.util.List;

@Product(path = "commerce/wholesale/nl", productId = InstoreCheckoutStep.class)
public class SoneparNLInstoreCheckoutStep extends CheckoutStepBase implements InstoreCheckoutStep, ComponentAssembly, FatalOrderExceptionDelegate, CheckoutViewControllerListener {

    @Inject
    private Context _context;
    @Inject
    private ComponentFactory _factory;

    /**
     * These fields are set only in assemble, so assemble must run before start or any delegate
     * callback.
     */
    @NonNull
    private InstoreCheckoutRequest _instoreCheckoutRequest;
    @NonNull
    private PingRequest _pingRequest;

    @NonNull
    private AcknowledgeViewController _acknowledgeViewController;

    /**
     * Set through setBranchLocationId before start; it is copied into the in-store request only
     * after the ping succeeds.
     */
    private String _branchLocationId;

    private List<EventHandler> _eventHandlers;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
        _pingRequest = factory.create(PingRequest.class);
        _pingRequest.setDelegate(new PingRequestDelegate());

        _instoreCheckoutRequest = factory.create(InstoreCheckoutRequest.class);

        _instoreCheckoutRequest.setDelegate(new InstoreCheckoutRequestDelegate());
        // Uses the injected _factory, not the factory parameter, so injection must be complete
        // before assemble runs.
        _acknowledgeViewController = _factory.create(AcknowledgeViewController.class);
        _acknowledgeViewController.setListener(SoneparNLInstoreCheckoutStep.this);
        _acknowledgeViewController.setNextButtonTitle(R.string.done);
        // Once shown, the acknowledge screen shows "done" as its next button, maps back to next
        // and hides cancel.
        _acknowledgeViewController.setBackButtonModeWhenShown(CheckoutViewControllerBase.BACK_BUTTON_MODE_NEXT);
        _acknowledgeViewController.hideCancelButton();
        // The handler list comes from an overridable method; handleEvent tries the handlers in
        // this order.
        _eventHandlers = assembleEventHandlers(factory);
    }

    @Override
    public void start(@NonNull CheckoutModel checkoutModel) {
        super.start(checkoutModel);
        // The loading animation stays up through both requests and is stopped only by the
        // delegates, on success or on an ordinary error.
        startLoadingAnimationNotCancellable();
        _pingRequest.execute();
    }

    @Override
    public boolean handleEvent(Event event) {
        // Delivery detail events are handled before the list. The first handler that returns true
        // ends the search, and any unhandled event goes to the base class.
        if (event instanceof OpenDeliveryDetailEvent) {
            handleOpenDeliveryDetailEvent((OpenDeliveryDetailEvent) event);
            return true;
        }

        for (EventHandler eventHandler : _eventHandlers) {
            if (eventHandler.handleEvent(event)) {
                return true;
            }
        }

        return super.handleEvent(event);
    }

    @Override
    public void setBranchLocationId(@NonNull String branchLocationId) {
        _branchLocationId = branchLocationId;
    }

    @Override
    public void onFatalOrderException() {
        // Abandons the whole checkout, not just this step.
        cancelCheckout();
    }

    protected List<EventHandler> assembleEventHandlers(@NonNull ComponentFactory componentFactory) {
        List<EventHandler> eventHandlers = new ArrayList<>();
        eventHandlers.add(componentFactory.create(EmailEventHandler.class));
        eventHandlers.add(componentFactory.create(MapEventHandler.class));
        eventHandlers.add(componentFactory.create(TelephoneEventHandler.class));
        eventHandlers.add(componentFactory.create(UrlEventHandler.class));
        return eventHandlers;
    }

    protected void handleOpenDeliveryDetailEvent(@NonNull OpenDeliveryDetailEvent event) {
        Intent intent = new Intent(_context, DeliveryDetailViewController.class);
        intent.putExtra("delivery", event.delivery);
        getNavigationController().addViewController(intent);
    }

    private class PingRequestDelegate implements CheckoutRequestDelegate<Void> {

        @Override
        public void onRequestSuccess(@NonNull CheckoutRequest<Void> request, @Nullable Void value) {
            // Requires the checkout model to have a checkoutId before the in-store request is
            // configured.
            ValidationUtil.validateNotNull(getCheckoutModel().checkoutId, "checkoutId");

            // The model and branch location are set on each ping success, so the request sees the
            // step's current model.
            _instoreCheckoutRequest.setCheckoutModel(getCheckoutModel());
            _instoreCheckoutRequest.setBranchLocationId(_branchLocationId);

            _instoreCheckoutRequest.execute();
        }

        @Override
        public void onRequestError(@NonNull CheckoutRequest<Void> request) {
            // After an ordinary ping failure the in-store request never runs; only this step is
            // cancelled.
            cancelCheckoutStep();
            stopLoadingAnimation();
        }

        @Override
        public void onRequestFatalError(@NonNull CheckoutRequest<Void> request) {
            cancelCheckout();
        }
    }

    private class InstoreCheckoutRequestDelegate implements CheckoutRequestDelegate<String> {

        @Override
        public void onRequestSuccess(@NonNull CheckoutRequest<String> request, @Nullable String value) {
            // The in-store call returns only the acceptance message, which may be null, so a fresh
            // OrderResponse is built around it.
            OrderResponse orderResponse = new OrderResponse();
            orderResponse.acceptanceMessage = value;

            _acknowledgeViewController.setOrderResponse(orderResponse);
            App app = App.getInstance();
            present(_acknowledgeViewController);

            stopLoadingAnimation();
            // Starts the same user-domain sync that SoneparNLCheckoutErrorHandler runs before
            // cancelling.
            int userDomain = app.getCoreService().getUserDomainId();
            app.getSyncService().startSync((new int[] { userDomain }), null, null, null);
        }

        @Override
        public void onRequestError(@NonNull CheckoutRequest<String> request) {
            cancelCheckoutStep();
            stopLoadingAnimation();
        }

        @Override
        public void onRequestFatalError(@NonNull CheckoutRequest<String> request) {
            cancelCheckout();
        }
    }
}
