/*
 * Decides whether the scanner tab is shown, based on the device's scanner status. The component
 * factory injects the context and calls assemble, which creates the ScanHelper. init must come
 * after both, because it queries the helper with that context and reports the result to the tab
 * visibility listener.
 */
package com.pelmeria.sonepar.nl.component.scanner;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelmeria.android.common.tabbar.TabVisibilityListener;
import com.pelmeria.android.common.tabbar.tab.Tab;
import com.pelmeria.android.component.search.ScanHelper;
import com.pelmeria.android.component.search.ScannerStatus;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

@Product(path = "commerce/wholesale/nl", productId = ScannerTabVisibilityController.class)
public class DefaultScannerTabVisibilityController implements ScannerTabVisibilityController, ComponentAssembly {

    @Inject private Context _context;
    private ScanHelper _scanHelper;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _scanHelper = factory.create(ScanHelper.class);
    }

    /*
     * Makes the scanner tab invisible if not supported.
     */
    @Override
    public void init(@NonNull TabVisibilityListener tabVisibilityListener, @NonNull Tab tab) {
        ScannerStatus scannerStatus = _scanHelper.getScannerStatus(_context);
        // A missing autofocus still counts as available; every other status hides the tab.
        boolean isScannerAvailable = scannerStatus == ScannerStatus.OK || scannerStatus == ScannerStatus.AUTOFOCUS_UNAVAILABLE;
        tabVisibilityListener.onTabVisibilityChanged(tab, isScannerAvailable);
    }
}
