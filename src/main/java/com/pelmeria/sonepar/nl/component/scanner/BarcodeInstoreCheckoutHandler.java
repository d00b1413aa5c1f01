/*
 * Handles scanned QR codes that carry the cash-register prefix and a branch location id, and opens
 * checkout for that branch. handleBarcode splits the value on semicolons. With exactly three parts
 * it claims the code: it starts checkout when the basket has items, and otherwise shows an
 * empty-basket toast. After checkout is launched, the scanner screen is popped one second later on
 * the main looper, if the event handler is a view controller with a navigation controller.
 */
package com.pelmeria.sonepar.nl.component.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.pelmeria.android.App;
import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.checkout.CheckoutActivity;
import com.pelmeria.android.component.scanner.Barcode;
import com.pelmeria.android.component.scanner.BarcodeHandler;
import com.pelmeria.android.component.scanner.BarcodeHandlerDelegate;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.event.handler.EventHandlingActivityStarter;
import com.pelmeria.android.util.ContextUtil;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.sonepar.nl.component.checkout.SoneparNLCheckoutCoordinatorStrategyFactory;
import com.pelmeria.utils.componentfactory.Factory;

public class BarcodeInstoreCheckoutHandler implements BarcodeHandler {

    /**
     * Used to start the checkout activity, and, when it is also a ViewController, to navigate back
     * from the scanner.
     */
    private EventHandler _eventHandler;
    /**
     * Used for the toast, for the intent and, through ContextUtil, to find the ActivityBase that
     * starts checkout.
     */
    private Context _context;

    public BarcodeInstoreCheckoutHandler(EventHandler eventHandler, Context context) {
        _eventHandler = eventHandler;
        _context = context;
    }

    @Override
    public boolean handleBarcode(Barcode barcode, BarcodeHandlerDelegate handler) {
        // barcode type 5 with the cash register prefix: "<prefix>;CashRegister;<branch location id>"
        if (barcode.getType() == Barcode.TYPE_QR_CODE && barcode.getValue().startsWith("TechnischeUnie;CashRegister;")) {
            String[] results = barcode.getValue().split(";");
            // String.split drops trailing empty strings, so a value ending right after the prefix
            // splits into two parts and falls through to false. A value with an extra part, such
            // as prefix;CashRegister;12;x, splits into four and also returns false.
            if (results.length == 3) {
                if (!App.getInstance().getBasket().isEmpty()) {
                    startInstoreCheckoutEvent(results[2]);
                } else {
                    Toast.makeText(_context, _context.getString(R.string.basket_is_empty), Toast.LENGTH_SHORT).show();
                }
                // Returns true in both branches, so a recognised cash-register code counts as
                // handled whether or not checkout started.
                return true;
            }
        }
        return false;
    }

    private void startInstoreCheckoutEvent(String branchLocationId) {
        if (!branchLocationId.isEmpty()) {
            Intent intent = new Intent(_context, Factory.instance.getClass(CheckoutActivity.class));
            intent.putExtra(SoneparNLCheckoutCoordinatorStrategyFactory.EXTRA_BRANCH_LOCATION_ID, branchLocationId);
            ActivityBase activity = ContextUtil.getActivityBase(_context);
            EventHandlingActivityStarter activityStarter = new EventHandlingActivityStarter(activity, _eventHandler);
            activityStarter.startActivity(intent);
            // The scanner closes only after checkout was launched; an empty basket leaves the user
            // on the scanner.
            closeScanner();
        }
    }

    private void closeScanner() {

        // Only a ViewController event handler exposes a navigation controller; with any other
        // handler the scanner stays open.
        if (_eventHandler instanceof ViewController) {
            NavigationController navigationController = ((ViewController) _eventHandler).getNavigationController();
            if (navigationController != null) {
                closeViewControllerDelayed(navigationController);
            }
        }
    }

    private void closeViewControllerDelayed(@NonNull NavigationController navigationController) {
        Handler handler = new Handler(Looper.getMainLooper());
        // postDelayed takes milliseconds, so back runs one second later on the main thread,
        // whichever thread posted it.
        handler.postDelayed(navigationController::back, 1_000);
    }
}
