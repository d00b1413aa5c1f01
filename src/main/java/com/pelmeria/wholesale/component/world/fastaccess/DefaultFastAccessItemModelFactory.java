/*
 * Builds the ordered list of fast-access tiles for a role. Text search is always first; quick-add
 * search, scanner, shopping lists and orders follow, each only when its config flag, scanner
 * status or role permission allows. Each tile is a model holding a localized title, a drawable id
 * and a fresh event to fire on click. The per-tile methods are protected, so a subclass can change
 * a single tile.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import android.content.Context;

import com.pelmeria.android.App;
import com.pelmeria.android.component.search.ScanHelper;
import com.pelmeria.android.component.search.ScannerStatus;
import com.pelmeria.android.event.TrackableEvent;
import com.pelmeria.android.event.events.OpenOrdersEvent;
import com.pelmeria.android.event.events.OpenQuickSearchEvent;
import com.pelmeria.android.event.events.OpenScannerEvent;
import com.pelmeria.android.event.events.OpenShoppingListsEvent;
import com.pelmeria.android.event.events.OpenTextSearchEvent;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.R;

import java.util.ArrayList;
import java.util.List;

@Product(path = "commerce/wholesale",
        productId = FastAccessItemModelFactory.class)
public class DefaultFastAccessItemModelFactory implements FastAccessItemModelFactory {

    @Inject
    private Context _context;
    @Inject
    private ComponentFactory _factory;

    @Override
    public List<FastAccessItemModel> getFastAccessItemModels(Role role) {
        // A new list on every call; it holds one to five models. Example: quick-add flag off, no
        // usable scanner and a role with only READ_ORDER gives text search, then orders.
        List<FastAccessItemModel> result = new ArrayList<FastAccessItemModel>();

        App app = App.getInstance();

        result.add(createTextSearchCell());

        if (app.getConfigBool(R.bool.hasQuickAddSearch)) {
            result.add(createQuickSearchCell());
        }

        if (isScannerEnabled()) {
            result.add(createScannerCell());
        }

        // role must not be null; the controller only calls this once a role has arrived.
        if (role.hasPermission(Permission.READ_SHOPPINGLIST)) {
            result.add(createShoppingListsCell());
        }

        if (role.hasPermission(Permission.READ_ORDER)) {
            result.add(createOrderCell());
        }

        return result;
    }

    protected FastAccessItemModel createOrderCell() {
        return createCell(new OpenOrdersEvent(), R.drawable.fast_access_order, R.string.fast_access_orders);
    }

    protected FastAccessItemModel createQuickSearchCell() {
        return createCell(new OpenQuickSearchEvent(), R.drawable.fast_access_e_number, R.string.fast_access_quick_add);
    }

    protected FastAccessItemModel createScannerCell() {
        return createCell(new OpenScannerEvent(), R.drawable.fast_access_scanner, R.string.fast_access_scanner);
    }

    protected FastAccessItemModel createShoppingListsCell() {
        return createCell(new OpenShoppingListsEvent(), R.drawable.fast_access_shoppinglist, R.string.fast_access_shoppinglists);
    }

    protected FastAccessItemModel createTextSearchCell() {
        return createCell(new OpenTextSearchEvent(), R.drawable.fast_access_search, R.string.fast_access_search);
    }

    protected FastAccessItemModel createCell(TrackableEvent event, int drawableResourceId, int stringResourceId) {
        // The title is resolved from resources when the list is built, so a rebuilt list picks up
        // the current resource strings.
        String title = _context.getResources().getString(stringResourceId);

        return new FastAccessItemModel(title, drawableResourceId, event);
    }

    protected boolean isScannerEnabled() {
        // A new scan helper is created on every list build, so the scanner status is checked again
        // each time.
        ScanHelper scannerTester = _factory.create(ScanHelper.class);

        ScannerStatus status = scannerTester.getScannerStatus(_context);

        // An unavailable autofocus still counts as usable; any other status hides the scanner
        // tile.
        if (status == ScannerStatus.OK || status == ScannerStatus.AUTOFOCUS_UNAVAILABLE) {
            return true;
        }

        return false;
    }

}
