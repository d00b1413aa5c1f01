/*
 * Adds a scanner tab to the wholesale phone root view controller for this product path. assemble
 * must run before createTab handles the scanner id, because the tab is paired with the visibility
 * controller created there. Any other id falls through to the parent. A tap on the scanner tab
 * item sends an OpenScannerEvent through handleEvent instead of the normal tab handling.
 */
package com.pelmeria.sonepar.nl.component;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.pelmeria.android.common.tabbar.TabVisibilityController;
import com.pelmeria.android.common.tabbar.tab.Tab;
import com.pelmeria.android.component.RootViewController;
import com.pelmeria.android.component.world.WorldViewController;
import com.pelmeria.android.event.events.OpenScannerEvent;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.sonepar.nl.SoneparNLProducts;
import com.pelmeria.sonepar.nl.component.scanner.ScannerTabVisibilityController;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.FormFactor;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.component.WHPhoneRootViewController;

@Product(path = SoneparNLProducts.PATH, productId = RootViewController.class, formFactor = FormFactor.PHONE)
public class SoneparNLPhoneRootViewController extends WHPhoneRootViewController {

    // region Constants

    protected static final String TAB_SCANNER = "scanner";

    // endregion

    // region Instance Variables

    private ScannerTabVisibilityController _scannerTabVisibilityController;

    // endregion

    // region Assembly

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        super.assemble(factory, context);

        // Kept for createTab; until assemble has run this field is null, and a scanner tab would
        // be paired with null.
        _scannerTabVisibilityController = factory.create(ScannerTabVisibilityController.class);
    }

    // endregion

    // region Component Callbacks

    @Override
    @NonNull
    protected Pair<Tab, TabVisibilityController> createTab(String id) {
        // Create and report a Scanner tab
        if (id.equals(TAB_SCANNER)) {
            // This is the parent's overload taking resources and a controller class, not the
            // String overload being overridden here. The id must be non-null because equals is
            // called on it.
            Tab scannerTab = createTab(R.string.fast_access_scanner, R.drawable.search_barcode, WorldViewController.class);

            // Force the Scanner tabItem to go OFF the pre-existing rails. Clicking this tabItem will perform an
            // Event action regardless of Tab state.
            scannerTab.getTabItem().getRoot().setOnClickListener(v -> handleEvent(new OpenScannerEvent()));

            // Returns the tab together with the scanner visibility controller created in assemble.
            return new Pair<>(scannerTab, _scannerTabVisibilityController);
        }

        // Every id other than "scanner" keeps the parent's behaviour.
        return super.createTab(id);
    }

    // endregion
}
