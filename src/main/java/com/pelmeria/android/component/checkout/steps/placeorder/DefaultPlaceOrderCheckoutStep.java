/*
 * Runs the final place-order step. `start` shows a loading animation that cannot be cancelled and
 * sends a ping. Only when the ping succeeds is the place-order request given the checkout id and
 * executed. On success the acknowledgement screen receives the response, ordered positions leave
 * the basket, the acknowledgement is presented and becomes the only entry on the back stack, and a
 * user-domain sync starts. Errors from either request cancel this step and stop the animation.
 * Fatal errors cancel the whole checkout. Events are first checked for a delivery-detail request,
 * then offered to the email, map, telephone and URL handlers in that order, and finally to the
 * superclass.
 */
package com.pelmeria.android.component.checkout.steps.placeorder;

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
import com.pelmeria.android.component.checkout.steps.placeorder.model.OrderResponse;
import com.pelmeria.android.component.checkout.steps.placeorder.viewcontroller.AcknowledgeViewController;
import com.pelmeria.android.component.order.delivery.DeliveryDetailViewController;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.event.handler.email.EmailEventHandler;
import com.pelmeria.android.event.handler.map.MapEventHandler;
import com.pelmeria.android.event.handler.telephone.TelephoneEventHandler;
import com.pelmeria.android.event.handler.url.UrlEventHandler;
import com.pelmeria.android.ifxcore.domain.DomainKey;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.common.ValidationUtil;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

import java.util.ArrayList;
import java.util.List;

@Product(
    path = "commerce",
    productId = PlaceOrderCheckoutStep.class
)
public class DefaultPlaceOrderCheckoutStep
    extends CheckoutStepBase
    implements
        PlaceOrderCheckoutStep,
        ComponentAssembly,
        CheckoutViewControllerListener
{
    /**
     * Used as the package context when building the delivery-detail intent.
     */
    @Inject
    private Context _context;
    @Inject
    private ComponentFactory _factory;

    @NonNull
    private PingRequest _pingRequest;
    @NonNull
    private PlaceOrderRequest _placeOrderRequest;
    @NonNull
    private AcknowledgeViewController _acknowledgeViewController;

    /**
     * Order matters: handleEvent stops at the first handler that returns true.
     */
    private List<EventHandler> _eventHandlers;


    /**
     * Assembles part composition.
     */
    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _pingRequest = factory.create(PingRequest.class);
        // Each request gets its own inner delegate because the two carry different response types
        // and react differently to success.
        _pingRequest.setDelegate(new PingRequestDelegate());

        _placeOrderRequest = factory.create(PlaceOrderRequest.class);
        _placeOrderRequest.setDelegate(new PlaceOrderRequestDelegate());

        _acknowledgeViewController = _factory.create(AcknowledgeViewController.class);
        _acknowledgeViewController.setListener(this);
        // The acknowledgement screen offers only a forward path: Next reads "done", Back acts as
        // Next, and Cancel is hidden, since the order is already placed.
        _acknowledgeViewController.setNextButtonTitle(R.string.done);
        _acknowledgeViewController.setBackButtonModeWhenShown(CheckoutViewControllerBase.BACK_BUTTON_MODE_NEXT);
        _acknowledgeViewController.hideCancelButton();

        _eventHandlers = assembleEventHandlers(factory);
    }


    /**
     * Start processing step.
     */
    @Override
    public void start(@NonNull CheckoutModel checkoutModel) {
        super.start(checkoutModel);
        // Not cancellable because the place-order request that follows is built with CAN_CANCEL
        // false.
        startLoadingAnimationNotCancellable();
        // Only the ping is started here; PingRequestDelegate starts the actual order once the ping
        // succeeds.
        _pingRequest.execute();
    }


    /**
     * Notifies about the event.
     *
     * @return <tt>true</tt> if event was handled, <tt>false</tt> - otherwise
     */
    @Override
    public boolean handleEvent(Event event) {
        // Delivery-detail events are checked before any external handler, so those handlers never
        // see them.
        if (event instanceof OpenDeliveryDetailEvent) {
            handleOpenDeliveryDetailEvent((OpenDeliveryDetailEvent) event);
            return true;
        } else {
            for (EventHandler eventHandler : _eventHandlers) {
                if (eventHandler.handleEvent(event)) {
                    return true;
                }
            }
            return super.handleEvent(event);
        }
    }


    /**
     * Configure external event handlers (email, map, telephone, url).
     */
    protected List<EventHandler> assembleEventHandlers(@NonNull ComponentFactory factory) {
        // Protected so a subclass can change the handler set; the insertion order (email, map,
        // telephone, URL) is the priority used by handleEvent.
        List<EventHandler> handlers = new ArrayList<>();

        EmailEventHandler emailHandler = factory.create(EmailEventHandler.class);
        handlers.add(emailHandler);

        MapEventHandler mapHandler = factory.create(MapEventHandler.class);
        handlers.add(mapHandler);

        TelephoneEventHandler telephoneEventHandler = factory.create(TelephoneEventHandler.class);
        handlers.add(telephoneEventHandler);

        UrlEventHandler urlEventHandler = factory.create(UrlEventHandler.class);
        handlers.add(urlEventHandler);

        return handlers;
    }


    /**
     * Deal with the request to open delivery detail info screen.
     */
    protected void handleOpenDeliveryDetailEvent(@NonNull OpenDeliveryDetailEvent event) {
        Intent deliveryDetailIntent = new Intent(_context, DeliveryDetailViewController.class);
        // The delivery travels as an intent extra under the key "delivery" to the detail screen
        // pushed onto this step's navigation controller.
        deliveryDetailIntent.putExtra("delivery", event.delivery);
        getNavigationController().addViewController(deliveryDetailIntent);
    }


    /**
     * Handles result of submitting order to server.
     */
    private class PlaceOrderRequestDelegate implements CheckoutRequestDelegate<OrderResponse> {
        /**
         * Indicates that request succeeded.
         */
        @Override
        public void onRequestSuccess(@NonNull CheckoutRequest<OrderResponse> request,
            @Nullable OrderResponse response)
        {
            // Set even when the response is null, so the acknowledgement screen always gets the
            // latest result.
            _acknowledgeViewController.setOrderResponse(response);
            App app = App.getInstance();
            List<Position> checkoutPositions = getCheckoutModel().checkoutData.positions;
            // Without checkout positions or a response the basket is left untouched.
            if (checkoutPositions != null && response != null) {
                // Positions the server reports as not ordered stay in the basket; all other
                // positions sent with this checkout are removed.
                removeOrderedPositionsFromBasket(checkoutPositions, response.notOrderedPositions);
            }

            DomainKey userDomainKey = app.getCoreService().getUserDomainKey();
            // Presenting first makes the acknowledgement the current controller, so it survives
            // the back-stack clearing that follows.
            present(_acknowledgeViewController);
            // clear going back stack
            getNavigationController().clearExceptCurrentController();
            stopLoadingAnimation();
            // sync all changes for user domain
            app.getSyncService().startSync(new DomainKey[] { userDomainKey }, null, null, null);
        }


        /**
         * Indicates that request encountered an error.
         */
        @Override
        public void onRequestError(@NonNull CheckoutRequest<OrderResponse> request) {
            // The order step is cancelled and the non-cancellable loading animation started in
            // start is stopped.
            cancelCheckoutStep();
            stopLoadingAnimation();
        }


        /**
         * Indicates that request encountered a fatal error and checkout process can not be
         * continued.
         */
        @Override
        public void onRequestFatalError(@NonNull CheckoutRequest<OrderResponse> request) {
            // The whole checkout is abandoned; the animation is not stopped here.
            cancelCheckout();
        }


        /**
         * Removes ordered positions from the shopping basket and saves it.
         */
        private void removeOrderedPositionsFromBasket(@NonNull List<Position> orderedPositions,
            @NonNull List<Position> notOrderedPositions)
        {
            // after order we have to delete only ordered positions
            List<Position> positionsToDelete =
                collectPositionsToDelete(orderedPositions, notOrderedPositions);

            Basket basket = App.getInstance().getBasket();
            // The basket is saved only when something was actually deleted.
            if (!positionsToDelete.isEmpty()) {
                basket.deletePositions(positionsToDelete);
                basket.save();
            }
        }


        /**
         * Filters out not bought positions.
         */
        @NonNull
        private List<Position> collectPositionsToDelete(
            @NonNull List<Position> orderedPositions,
            @NonNull List<Position> notOrderedPositions)
        {
            // Example: ordered positions p1, p2 and p3 with p2 not ordered give ids [p2], so p1
            // and p3 are returned for deletion. Matching is by Ident through List.contains.
            List<Ident> notOrderedPositionsIds = collectNotOrderedPositionsIds(notOrderedPositions);
            List<Position> positionsToDelete = new ArrayList<>();
            for (Position orderedPosition : orderedPositions) {
                Ident id = orderedPosition.getId();
                if (!notOrderedPositionsIds.contains(id)) {
                    positionsToDelete.add(orderedPosition);
                }
            }
            return positionsToDelete;
        }


        /**
         * Collects ids of all not ordered positions.
         */
        @NonNull
        private List<Ident> collectNotOrderedPositionsIds(
            @NonNull List<Position> notOrderedPositions)
        {
            // The ids are gathered once, so collectPositionsToDelete can compare by id rather than
            // by Position instance.
            List<Ident> positionIds = new ArrayList<>();
            for (Position position : notOrderedPositions) {
                positionIds.add(position.getId());
            }
            return positionIds;
        }
    }


    /**
     * Handles result of pinging request.
     */
    private class PingRequestDelegate implements CheckoutRequestDelegate<Void> {
        /**
         * Indicates that request succeeded.
         */
        @Override
        public void onRequestSuccess(@NonNull CheckoutRequest<Void> request, @Nullable Void response) {
            // Checks that a checkout id exists before it is passed to the @NonNull setCheckoutId.
            ValidationUtil.validateNotNull(getCheckoutModel().checkoutId, "checkoutId");
            _placeOrderRequest.setCheckoutId(getCheckoutModel().checkoutId);
            // Runs only after a successful ping, so the order is never sent without one.
            _placeOrderRequest.execute();
        }


        /**
         * Indicates that request encountered an error.
         */
        @Override
        public void onRequestError(@NonNull CheckoutRequest<Void> request) {
            // A failed ping cancels this step before any order is sent, and stops the animation.
            cancelCheckoutStep();
            stopLoadingAnimation();
        }


        /**
         * Indicates that request encountered a fatal error and checkout process can not be
         * continued.
         */
        @Override
        public void onRequestFatalError(@NonNull CheckoutRequest<Void> request) {
            // A fatal ping error cancels the whole checkout.
            cancelCheckout();
        }
    }
}
