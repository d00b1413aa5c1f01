/*
 * Runs the checkout under Robolectric against a TestBackend rule that fills the server and starts
 * the app, then checks the delivery steps, order placement and its error answers, and the in-store
 * checkout that a branch_location_id extra starts. Each test moves from screen to screen through
 * the helpers. startCheckout builds the activity into _activity. waitForScreen polls until the
 * navigation controller's current view controller has the wanted type and no progress dialog
 * shows. choose, next and back click views on that screen, and waitForDialog checks an alert's
 * exact text. startCheckout must come before every other helper, because they all read _activity.
 */
package com.pelmeria.sonepar.nl.tu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.pelmeria.android.App;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.checkout.CheckoutActivity;
import com.pelmeria.android.component.checkout.model.CheckoutData;
import com.pelmeria.android.component.checkout.steps.deliverydate.substeps.DeliveryDateCustomSelectionSubStep;
import com.pelmeria.android.component.checkout.steps.deliverydate.substeps.DeliveryDateInitialSelectionSubStep;
import com.pelmeria.android.component.checkout.steps.deliverymethod.viewcontroller.DeliveryMethodViewController;
import com.pelmeria.android.component.checkout.steps.deliveryoption.viewcontroller.DeliveryOptionViewController;
import com.pelmeria.android.component.checkout.steps.placeorder.viewcontroller.AcknowledgeViewController;
import com.pelmeria.android.component.checkout.steps.remarks.RemarksCheckoutStep;
import com.pelmeria.android.component.checkout.steps.summary.SummaryCheckoutStep;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.order.Order;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.ifxshop.R;
import com.pelmeria.sonepar.nl.component.checkout.steps.deliverymethod.viewcontroller.SoneparNLCreateAddressViewController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The checkout of the basket and the in-store checkout, started the way the basket and the
 * cash-register barcode start them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class CheckoutTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own backend rule and
     * server data.
     */
    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * Stays null until startCheckout runs, and a second startCheckout replaces it.
     */
    private CheckoutActivity _activity;

    @Test
    public void theBasketChangedInTheAppIsOrderedAndTheOrderShowsAfterTheSync() throws IOException {
        // Empties the server's entries for resource 101 before the app starts, so the basket holds
        // only the three positions added in the app. addToServerBasket and the later check on
        // ordered positions use the same resource.
        _backend.server().entries(101).entrySet().clear();
        _backend.startApp();
        // Three positions go in, but the acknowledgement below reports an order of 2 positions and
        // only article 1008 stays in the basket. That split is the outcome the test expects from
        // ordering.
        addInApp("0a0b0c0d00000001", 1001, 10);
        addInApp("0a0b0c0d00000002", 1003, 2);
        addInApp("0a0b0c0d00000003", 1008, 1);
        // Taken before checkout, so the order that the sync brings in is expected at index orders
        // once the list has grown by one.
        int orders = App.getInstance().getSignedInUser().getOrderList().getOrders().size();
        startCheckout(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class));

        // save waits for the screen and then pictures the window; the screen object is not used
        // beyond that wait.
        save("1-method", waitForScreen(DeliveryMethodViewController.class));
        // choose checks the radio button whose id is index + 1. Here that is button 1 in the first
        // group, and the first button of the second group, which the summary asserts as method 1
        // and street Kanaalweg.
        choose(0, 0);
        choose(1, 0);
        next();
        save("2-option", waitForScreen(DeliveryOptionViewController.class));
        choose(0, 0);
        next();
        save("3-date", waitForScreen(DeliveryDateInitialSelectionSubStep.SelectionViewController.class));
        // The second choice on the initial date screen leads to the custom date list instead of
        // going straight to remarks.
        choose(0, 1);
        next();
        save("4-dates", waitForScreen(DeliveryDateCustomSelectionSubStep.DatesViewController.class));
        // Picks the third offered date. The summary only checks that it lies in the future,
        // because the offered dates depend on the day of the run.
        choose(0, 2);
        next();
        save("5-remarks", waitForScreen(RemarksCheckoutStep.RemarksViewController.class));
        ((EditText) find(current().getView(), EditText.class).get(0)).setText("Floor 3");
        // The text typed into the first field of the remarks screen is stored under the
        // "reference" remark and comes back as the order reference once the sync has run.
        next();
        save("6-summary", waitForScreen(SummaryCheckoutStep.SummaryViewController.class));
        // Read before the order is placed, while the coordinator's model still holds every choice
        // made in the steps.
        CheckoutData data = _activity.getCoordinator().getCheckoutModel().checkoutData;
        assertEquals(new Ident32(1), data.deliveryMethodId);
        assertEquals("Kanaalweg", data.deliveryAddress.getPostalAddress().getStreet());
        assertEquals(new Ident32(11), data.deliveryOptionId);
        assertTrue(data.deliveryDate.getTime() > System.currentTimeMillis());
        assertEquals("Floor 3", data.remarks.get("reference"));
        // Next on the summary places the order.
        next();

        save("7-acknowledgement", waitForScreen(AcknowledgeViewController.class));
        // A regular expression is used because the server produces the order number; only its
        // digit pattern is fixed.
        assertTrue(text(R.id.checkout_acceptance_message).matches("Your order ORD-\\d{4}-\\d{4} with 2 positions has been placed."));
        // After acknowledgement the navigation stack holds a single controller, so back cannot
        // lead into the finished steps.
        assertEquals(1, navigation().getViewControllers().size());
        List<Position> basket = App.getInstance().getBasket().getPositions();
        assertEquals(1, basket.size());
        assertEquals(new Ident32(1008), ((StandardArticlePosition) basket.get(0)).getArticleId());
        // The new order arrives through a background sync, so the test polls for it instead of
        // reading it at once.
        TestBackend.waitFor(() -> App.getInstance().getSignedInUser().getOrderList().getOrders().size() == orders + 1);
        Order order = App.getInstance().getSignedInUser().getOrderList().getOrders().get(orders);
        assertEquals("Floor 3", order.getInstance().getOrderReference());
        // The order detail loads separately from the order list and needs its own wait before its
        // positions can be counted.
        TestBackend.waitFor(() -> App.getInstance().getSignedInUser().getOrderList().getOrderDetail(order.getId()).isAvailable());
        assertEquals(2, App.getInstance().getSignedInUser().getOrderList().getOrderDetail(order.getId()).getPositions().size());
        // The ordered position must also leave the server basket, not only the app's basket.
        TestBackend.waitFor(() -> !_backend.server().entries(101).has("0a0b0c0d00000001"));

        // Next on the acknowledgement screen closes the checkout.
        next();
        assertTrue(_activity.isFinishing());
    }

    @Test
    public void theOptionChosenBeforeIsPreselectedAndAsapLeavesTheDateOpen() {
        _backend.startApp();
        startCheckout(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class));
        waitForScreen(DeliveryMethodViewController.class);
        // The second delivery method offers the two options counted below and, as the asserts
        // show, sets no delivery address.
        choose(0, 1);
        next();
        DeliveryOptionViewController options = waitForScreen(DeliveryOptionViewController.class);
        assertEquals(2, ((RadioGroup) find(options.getView(), RadioGroup.class).get(0)).getChildCount());
        choose(0, 1);
        // Going back and forward again must reuse the same options controller, so its earlier
        // choice can be checked on the same object.
        back();
        waitForScreen(DeliveryMethodViewController.class);
        next();
        // Waits until the same options instance is current and the latest dialog has closed,
        // because reaching the screen alone does not mean its loading has finished.
        TestBackend.waitFor(() -> current() == options && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(new Ident32(22), options.getSelectedDeliveryOption());
        // Radio button id 2 is the second option chosen before, which the selected option reports
        // as id 22.
        assertEquals(2, ((RadioGroup) find(options.getView(), RadioGroup.class).get(0)).getCheckedRadioButtonId());
        next();
        waitForScreen(DeliveryDateInitialSelectionSubStep.SelectionViewController.class);
        // With no choice made on the initial date screen, the step goes straight to remarks and
        // leaves deliveryDate null.
        next();
        waitForScreen(RemarksCheckoutStep.RemarksViewController.class);
        CheckoutData data = _activity.getCoordinator().getCheckoutModel().checkoutData;
        assertEquals(new Ident32(22), data.deliveryOptionId);
        assertNull(data.deliveryDate);
        assertNull(data.deliveryAddress);
    }

    @Test
    public void theOneOffAddressHasAName() {
        _backend.startApp();
        startCheckout(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class));
        waitForScreen(DeliveryMethodViewController.class);
        choose(0, 0);
        // The third address choice opens the form for a one-off address instead of going straight
        // to the options.
        choose(1, 2);
        next();
        SoneparNLCreateAddressViewController form = waitForScreen(SoneparNLCreateAddressViewController.class);
        ((EditText) find(form.getView(), EditText.class).get(1)).setText("Vaartweg");
        // Only the second field, the street, is filled in. The name is left empty and must come
        // through as an empty string, not null.
        next();
        waitForScreen(DeliveryOptionViewController.class);
        CheckoutData data = _activity.getCoordinator().getCheckoutModel().checkoutData;
        assertEquals("", data.deliveryAddress.getPerson().getName());
        assertEquals("Vaartweg", data.deliveryAddress.getPostalAddress().getStreet());
    }

    @Test
    public void anOrderErrorReturnsToTheStepAndAFatalErrorEndsTheCheckoutAfterASync() {
        // The server basket holds only article 1008 before start, so the app syncs that single
        // position. The order below is expected to be rejected as not deliverable.
        _backend.server().entries(101).entrySet().clear();
        addToServerBasket("0a0b0c0d00000003", 1008, 1);
        _backend.startApp();
        startCheckout(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class));
        walkToSummary();
        next();
        AlertDialog dialog = waitForDialog("None of these articles can be delivered at the moment.");
        // Confirming a non-fatal order error returns to the summary with the basket and the
        // activity intact.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(SummaryCheckoutStep.SummaryViewController.class);
        assertEquals(1, App.getInstance().getBasket().getPositions().size());
        assertFalse(_activity.isFinishing());

        // The server basket now differs from the app's copy. Placing the order again gets the
        // fatal "changed elsewhere" answer, which ends the checkout and syncs the basket up to
        // both positions.
        addToServerBasket("0a0b0c0d00000004", 1004, 3);
        next();
        waitForDialog("Your basket has changed elsewhere. Please check it and order again.")
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> _activity.isFinishing());
        TestBackend.waitFor(() -> App.getInstance().getBasket().getPositions().size() == 2);
    }

    @Test
    public void cancellingTheSpinnerCancelsTheCallAndTheStep() {
        _backend.startApp();
        startCheckout(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class));
        DeliveryMethodViewController methods = waitForScreen(DeliveryMethodViewController.class);
        choose(0, 0);
        choose(1, 0);
        next();
        // The latest dialog is the progress spinner that the next click shows while its call runs.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        spinner.cancel();
        // Cancelling must leave the method screen current at once, without waiting for the call.
        assertEquals(methods, current());
        // Runs pending work, waits 300 ms of real time for a late answer of the cancelled call,
        // then runs pending work again. If that answer were still handled, the current screen
        // would move on and the second assert would fail.
        TestBackend.waitFor(() -> true);
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        TestBackend.waitFor(() -> true);
        assertEquals(methods, current());
        assertFalse(_activity.isFinishing());
    }

    @Test
    public void anUnknownOrderStateEmptiesTheBasketAndSaysSo() {
        _backend.startApp();
        // Replaces placeOrder on the server so every call fails with an UnknownStateException
        // business error.
        _backend.server().addRemoteMethod("CheckoutService", "placeOrder", (args, data) -> {
            throw new BackendServer.BusinessError("UnknownStateException", "The order system did not answer.");
        });
        startCheckout(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class));
        walkToSummary();
        next();
        AlertDialog dialog = waitForDialog(RuntimeEnvironment.getApplication().getString(R.string.unknown_state_error_msg));
        // The basket is already empty while the error dialog is still showing, before it is
        // confirmed.
        assertTrue(App.getInstance().getBasket().isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> _activity.isFinishing());
    }

    @Test
    public void anOrderPlacedWithoutAnAnswerIsAcknowledgedAndKeepsTheBasket() {
        _backend.startApp();
        // placeOrder answers with JSON null. The checkout must still acknowledge the order and
        // leave the basket size unchanged.
        _backend.server().addRemoteMethod("CheckoutService", "placeOrder", (args, data) -> JsonNull.INSTANCE);
        int positions = App.getInstance().getBasket().getPositions().size();
        startCheckout(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class));
        walkToSummary();
        next();
        waitForScreen(AcknowledgeViewController.class);
        assertEquals(positions, App.getInstance().getBasket().getPositions().size());
    }

    @Test
    public void aBasketEmptiedInTheAppEndsTheCheckout() {
        _backend.startApp();
        Basket basket = App.getInstance().getBasket();
        // Deleting every position and saving before checkout makes the checkout's start show the
        // empty-basket alert.
        basket.deletePositions(basket.getPositions());
        basket.save();
        startCheckout(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class));
        waitForDialog("Your basket is empty.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> _activity.isFinishing());
    }

    @Test
    public void theCashRegisterBarcodeChecksOutInStoreAndKeepsTheBasket() throws IOException {
        _backend.startApp();
        Basket basket = App.getInstance().getBasket();
        // Removes the first position so one position of 2 units is left, as the in-store message
        // below counts.
        basket.deletePositions(basket.getPositions().subList(0, 1));
        basket.save();
        // The branch_location_id extra makes the checkout go straight to the acknowledgement,
        // without the delivery steps.
        startCheckout(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class).putExtra("branch_location_id", "2"));
        save("8-instore", waitForScreen(AcknowledgeViewController.class));
        assertEquals("Branch Amsterdam has received your 1 position (2 units). Please pay at the cash register.",
            text(R.id.checkout_acceptance_message));
        // The in-store checkout leaves the basket as it was.
        assertEquals(1, basket.getPositions().size());

        // The basket changes elsewhere after the checkout has started.
        _backend.server().addRemoteMethod("CheckoutService", "ping", (args, data) -> {
            // The server basket grows when the app calls ping during the second in-store checkout,
            // so the app detects a basket that changed after the checkout started.
            addToServerBasket("0a0b0c0d00000004", 1004, 3);
            return JsonNull.INSTANCE;
        });
        startCheckout(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class).putExtra("branch_location_id", "2"));
        waitForDialog("Your basket has changed elsewhere. Please check it and scan again.")
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> _activity.isFinishing());
        // After the fatal alert, the sync brings the server's extra position into the local
        // basket, which then has 2 positions.
        TestBackend.waitFor(() -> basket.getPositions().size() == 2);
    }

    // region Helpers

    private void walkToSummary() {
        // Takes the shortest path to the summary. It uses the second method, which needs no
        // address, the first option, the initial date screen left unchosen and empty remarks.
        waitForScreen(DeliveryMethodViewController.class);
        choose(0, 1);
        next();
        waitForScreen(DeliveryOptionViewController.class);
        choose(0, 0);
        next();
        waitForScreen(DeliveryDateInitialSelectionSubStep.SelectionViewController.class);
        next();
        waitForScreen(RemarksCheckoutStep.RemarksViewController.class);
        next();
        waitForScreen(SummaryCheckoutStep.SummaryViewController.class);
    }

    /**
     * Adds or replaces the server entry under key id in resource 101. The JSON is built by joining
     * strings: id is quoted, while the article id and quantity are written as numbers.
     */
    private void addToServerBasket(String id, int articleId, int quantity) {
        _backend.server().entries(101).add(id, JsonParser.parseString(
            "{\"id\": \"" + id + "\", \"articleId\": " + articleId + ", \"quantity\": " + quantity + "}"));
    }

    /** Adds a position to the basket in the app, as the add-to-basket dialog does. */
    private static void addInApp(String id, int articleId, int quantity) {
        Basket basket = App.getInstance().getBasket();
        basket.addPosition(StandardArticlePosition.of(new com.pelmeria.android.resources.position.Position(
            IdentByteArray.fromKey(id), new Ident32(articleId), quantity)));
        // Saving is needed so that the checkout activity started afterwards sees the new position.
        basket.save();
    }

    private void startCheckout(Intent intent) {
        // setup() drives the activity through create, start and resume, so its first step is
        // already underway when this returns.
        _activity = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
    }

    private NavigationController navigation() {
        // The activity's root view controller is cast to a NavigationController. Every screen
        // helper reads the current step from it.
        return (NavigationController) _activity.getViewController();
    }

    private ViewController current() {
        return navigation().getCurrentViewController();
    }

    private <T> T waitForScreen(Class<T> type) {
        // Also waits for the spinner to close, so clicks never land on a screen whose data is
        // still loading.
        TestBackend.waitFor(() -> type.isInstance(current()) && !spinnerShowing());
        return type.cast(current());
    }

    private static boolean spinnerShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Alert dialogs do not count as a spinner, so an error alert does not block waitForScreen.
        // Only the latest dialog is looked at.
        return dialog != null && dialog.isShowing() && !(dialog instanceof AlertDialog);
    }

    private static AlertDialog waitForDialog(String message) {
        // Waits for an alert to be showing, then asserts its exact message text.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /** Checks the option at index of the group at groupIndex of the current screen. */
    private void choose(int groupIndex, int index) {
        ((RadioGroup) find(current().getView(), RadioGroup.class).get(groupIndex)).check(index + 1);
    }

    private void next() {
        View button = current().getView().findViewById(R.id.checkout_next);
        // Fails the test on a disabled button, where a click would otherwise do nothing and the
        // next wait would only time out.
        assertTrue(button.isEnabled());
        button.performClick();
    }

    private void back() {
        // The back button is clicked without an enabled check.
        current().getView().findViewById(R.id.checkout_back).performClick();
    }

    private String text(int id) {
        return ((TextView) current().getView().findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first in child order and does not look inside a matching view. It returns an
     * empty list when nothing matches, so the callers' get(index) then throws.
     */
    private static List<View> find(View view, Class<? extends View> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Saves a picture of the checkout screen as target/checkout-name.png. */
    private void save(String name, Object screen) throws IOException {
        // Runs pending work first so the picture shows the settled screen.
        TestBackend.waitFor(() -> true);
        View decor = _activity.getWindow().getDecorView();
        // Measures and lays out the window again at its current size, so the drawing reflects the
        // latest view changes.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws when the
        // target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/checkout-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // endregion
}
