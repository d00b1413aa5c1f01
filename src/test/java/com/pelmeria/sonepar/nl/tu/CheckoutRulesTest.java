/*
 * Checks how a checkout request reports to its delegate, and which checkout strategy an intent
 * selects. Each request is made through the component Factory with a fresh activity, then given a
 * Recorder delegate and a CheckoutModel whose id openCheckout has registered in the test backend.
 * Executing the request talks to that backend, and callbacks land in _reports in arrival order.
 * Tests compare the whole list, waiting for a size, or with settle where nothing may arrive. Error
 * cases raise a dialog first, and the delegate hears of the error only after dismissDialog
 * confirms it.
 */
package com.pelmeria.sonepar.nl.tu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.checkout.CheckoutCoordinatorStrategyFactory;
import com.pelmeria.android.component.checkout.DefaultCheckoutCoordinatorStrategy;
import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.remoting.CheckoutService;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestBase;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestDelegate;
import com.pelmeria.android.component.checkout.steps.deliveryoption.GetDeliveryOptionsRequest;
import com.pelmeria.android.component.checkout.steps.deliveryoption.DefaultGetDeliveryOptionsRequest;
import com.pelmeria.android.component.checkout.steps.deliveryoption.model.DeliveryOptionsResponse;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.sonepar.nl.component.checkout.instore.SoneparNLInstoreCheckoutCoordinatorStrategy;
import com.pelmeria.utils.componentfactory.Factory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the checkout requests and the choice of the checkout by the start intent.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * Shared by every Recorder of one test and filled in call order, so tests assert on the whole
     * sequence.
     */
    private final List<String> _reports = new ArrayList<>();

    /** Records what reaches the delegate. */
    private final class Recorder<R> implements CheckoutRequestDelegate<R> {
        /**
         * Recorder is an inner class rather than static, so each callback can append to the test's
         * _reports.
         */
        @Override
        public void onRequestSuccess(@NonNull CheckoutRequest<R> request, @Nullable R response) {
            _reports.add("success");
        }

        @Override
        public void onRequestError(@NonNull CheckoutRequest<R> request) {
            _reports.add("error");
        }

        @Override
        public void onRequestFatalError(@NonNull CheckoutRequest<R> request) {
            _reports.add("fatal");
        }
    }

    /** Asks for the options and records an error of its own on the way. */
    static class FailingOptionsRequest extends CheckoutRequestBase<DeliveryOptionsResponse, CheckoutService> {
        FailingOptionsRequest() {
            super(CheckoutService.class, true);
        }

        @Override
        protected DeliveryOptionsResponse sendRequest(@NonNull CheckoutService service) throws OrderException, FatalOrderException {
            // Fetches the options normally and then records an exception; the first test shows the
            // delegate then gets no callback at all, neither success nor error.
            DeliveryOptionsResponse response = service.getDeliveryOptions(getCheckoutData(), getCheckoutId());
            setOccurredException(new IllegalStateException("seen"));
            return response;
        }
    }

    /**
     * A non-zero delivery method becomes its Ident32, and 0 leaves it null. Only the id given here
     * is registered under "checkouts", so an id changed afterwards, as checkout-9 is, is unknown
     * to the backend.
     */
    private CheckoutModel openCheckout(int deliveryMethod) {
        CheckoutModel model = new CheckoutModel();
        model.checkoutId = "checkout-1";
        _backend.server().state("checkouts").add(model.checkoutId, new com.google.gson.JsonObject());
        model.checkoutData.deliveryMethodId = deliveryMethod == 0 ? null : new Ident32(deliveryMethod);
        return model;
    }

    private GetDeliveryOptionsRequest optionsRequest(CheckoutModel model) {
        // Each request gets its own freshly set-up activity.
        GetDeliveryOptionsRequest request = Factory.instance.create(GetDeliveryOptionsRequest.class,
            Robolectric.buildActivity(android.app.Activity.class).setup().get());
        request.setDelegate(new Recorder<>());
        request.setCheckoutModel(model);
        return request;
    }

    private static void settle() {
        // For checks that nothing arrives: 20 rounds of a waitFor whose condition already holds,
        // each followed by a 25 ms sleep, give background work at least 500 ms to report.
        for (int i = 0; i < 20; i++) {
            TestBackend.waitFor(() -> true);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void dismissDialog(String message) {
        // Waits until the newest dialog is a showing AlertDialog, compares its message exactly,
        // then confirms it; the delegate callback follows that confirmation.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void successIsWithheldAfterAnErrorOrACancel() {
        _backend.startApp();
        FailingOptionsRequest failing = Factory.instance.create(FailingOptionsRequest.class,
            Robolectric.buildActivity(android.app.Activity.class).setup().get());
        failing.setDelegate(new Recorder<>());
        failing.setCheckoutModel(openCheckout(1));
        failing.execute();
        settle();
        // The failing request reports nothing, because its recorded exception withholds success
        // without raising an error.
        assertEquals(Arrays.asList(), _reports);

        DefaultGetDeliveryOptionsRequest canceled = (DefaultGetDeliveryOptionsRequest) optionsRequest(openCheckout(1));
        canceled.execute();
        // Cancelling after execute reports an error and withholds the success the response would
        // have brought.
        canceled.onCancel(null);
        settle();
        assertEquals(Arrays.asList("error"), _reports);

        // Running the same request again now reports success, appended after the earlier error.
        canceled.execute();
        TestBackend.waitFor(() -> _reports.size() == 2);
        assertEquals(Arrays.asList("error", "success"), _reports);
    }

    @Test
    public void anOrderErrorAndAFatalErrorReachTheDelegateAfterTheirDialog() {
        _backend.startApp();
        // With no delivery method set, the backend answers with an order error and its dialog, and
        // then the delegate gets "error".
        optionsRequest(openCheckout(0)).execute();
        dismissDialog("Please choose how you want to receive your order.");
        TestBackend.waitFor(() -> !_reports.isEmpty());
        assertEquals(Arrays.asList("error"), _reports);

        CheckoutModel expired = openCheckout(1);
        expired.checkoutId = "checkout-9";
        optionsRequest(expired).execute();
        // The unregistered id counts as expired and ends in "fatal" once its dialog is confirmed.
        dismissDialog("This checkout has expired. Please start again.");
        TestBackend.waitFor(() -> _reports.size() == 2);
        assertEquals(Arrays.asList("error", "fatal"), _reports);
    }

    @Test
    public void aMissingCheckoutIdEndsInAnError() {
        _backend.startApp();
        CheckoutModel model = openCheckout(1);
        model.checkoutId = null;
        // No dialog is dismissed here, and the error still reaches the delegate.
        optionsRequest(model).execute();
        TestBackend.waitFor(() -> !_reports.isEmpty());
        assertEquals(Arrays.asList("error"), _reports);
    }

    @Test
    public void theBranchExtraChoosesTheInStoreCheckout() {
        _backend.startApp();
        CheckoutCoordinatorStrategyFactory factory = Factory.instance.create(CheckoutCoordinatorStrategyFactory.class);
        // A branch id in the extra selects the in-store strategy; an empty extra or none at all
        // gives exactly the default class, compared by class identity so that a subclass would not
        // pass.
        assertTrue(factory.createStrategyForIntent(new Intent().putExtra("branch_location_id", "2"))
            instanceof SoneparNLInstoreCheckoutCoordinatorStrategy);
        assertSame(DefaultCheckoutCoordinatorStrategy.class,
            factory.createStrategyForIntent(new Intent().putExtra("branch_location_id", "")).getClass());
        assertSame(DefaultCheckoutCoordinatorStrategy.class, factory.createStrategyForIntent(new Intent()).getClass());
    }
}
