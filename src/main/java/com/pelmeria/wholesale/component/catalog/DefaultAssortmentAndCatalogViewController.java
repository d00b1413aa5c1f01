/*
 * Segmented controller with up to two tabs. The first tab is always a department grid, filled from
 * the top department ids of the loaded Home. The second tab is a paper catalog grid, added only
 * while the signed-in user holds VIEW_CATALOG. Home and the grid can appear in either order, so
 * loadRootDepartment runs on both events and acts only once both exist. Role updates rebuild the
 * tabs when the permission changes and hide the tab bar whenever it is missing.
 */
package com.pelmeria.wholesale.component.catalog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmeria.android.common.tabbar.TabbedControllerStyle;
import com.pelmeria.android.common.viewcontroller.SegmentedViewController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.catalog.department.DepartmentGridViewController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.android.model.shop.home.Home;
import com.pelmeria.android.model.shop.home.HomeObserver;
import com.pelmeria.android.papercatalog.component.PaperCatalogGridViewController;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogAvailabilityStrategy;
import com.pelmeria.android.style.AppTheme;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.service.analytics.WHTrackCategory;
import com.pelmeria.wholesale.service.analytics.WHTrackContext;

import java.util.ArrayList;
import java.util.List;

@Product(path = "commerce/wholesale", productId = AssortmentAndCatalogViewController.class)
public class DefaultAssortmentAndCatalogViewController extends SegmentedViewController
        implements RoleObserver, HomeObserver, AssortmentAndCatalogViewController {

    /**
     * Created in createDepartmentGridViewController; null until the tabs are built, which
     * loadRootDepartment checks.
     */
    private DepartmentGridViewController _departmentGridViewController;
    /**
     * Last Home delivered through onHomeUpdated; stays null until the first successful load.
     */
    private Home _home;
    /**
     * Decides whether onCreateTabViewControllers adds the paper catalog tab; compared in
     * onRoleUpdated to detect a real change.
     */
    private boolean _hasViewCatalogPermission;

    @Override
    public String getTitle() {
        return getContext().getString(R.string.master_title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater) {
        /*
          Load Home to get the current top departments for the department grid.
         */
        Home.load(this);
        // Set before super.onCreateView so any tab list built during view creation already
        // reflects the permission.
        _hasViewCatalogPermission = getApp().getSignedInUser().hasPermission(Permission.VIEW_CATALOG);

        View view = super.onCreateView(inflater);

        // Registered only after the view exists because onRoleUpdated may rebuild tabs and toggle
        // the tab bar; paired with the removal in onDestroy.
        getApp().getSignedInUser().addRoleObserver(this, true);

        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no role update reaches a controller that is being
        // torn down.
        getApp().getSignedInUser().removeRoleObserver(this);
        super.onDestroy();
    }

    @Override
    public void onHomeUpdated(Home home) {
        // Stored so a grid created later can still be filled by
        // createDepartmentGridViewController.
        _home = home;
        loadRootDepartment();
    }

    /**
     * Failure is ignored: the grid keeps whatever department intent it already had, or none.
     */
    @Override
    public void onHomeUnavailable(Ident32 ident, int httpStatus, int errorCode) {}

    @Override
    public void onRoleUpdated(Role role) {
        boolean hasViewCatalogPermission = role.hasPermission(Permission.VIEW_CATALOG);
        // Tabs are rebuilt only on an actual change, e.g. false to true adds the paper catalog
        // tab; an unchanged role leaves the tabs as they are.
        if(_hasViewCatalogPermission != hasViewCatalogPermission) {
            _hasViewCatalogPermission = hasViewCatalogPermission;
            setupTabs();
        }
        // Runs on every update, so without the permission only the department grid is visible and
        // the bar stays hidden.
        hideTabBar(!hasViewCatalogPermission);
    }

    @Override
    public void showAppCatalogs() {
        // App catalogs live at tab position 0.
        showController(false);
    }

    @Override
    public void showPdfCatalogs() {
        // PDF catalogs live at tab position 1.
        showController(true);
    }

    @Override
    protected List<ViewController> onCreateTabViewControllers() {
        ArrayList<ViewController> result = new ArrayList<>();
        // Always first, at index 0, which showController and trackAppView rely on.
        result.add(createDepartmentGridViewController());

        // With the permission the list holds two controllers, without it one.
        if (_hasViewCatalogPermission) {
            PaperCatalogGridViewController viewController = new PaperCatalogGridViewController();
            PaperCatalogAvailabilityStrategy paperCatalogAvailabilityStrategy =
                    Factory.instance.create(PaperCatalogAvailabilityStrategy.class);
            // The factory-made strategy is initialised with the context before the grid receives
            // it.
            paperCatalogAvailabilityStrategy.init(getContext());
            viewController.setAvailabilityStrategy(paperCatalogAvailabilityStrategy);
            result.add(viewController);
        }

        return result;
    }

    @Override
    protected void trackAppView(int position) {
        // Position 0 tracks as assortment selection; any other position tracks as catalog
        // selection.
        WHTrackCategory category = position == 0 ? WHTrackCategory.AssortmentSelection : WHTrackCategory.CatalogSelection;
        getApp().getTracker().trackAppView(category, WHTrackContext.World);
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
        super.assemble(factory, assemblyContext);

        TabbedControllerStyle tabbedControllerStyle = factory.create(TabbedControllerStyle.class);
        // Tab bar background takes the departments color from the app theme.
        tabbedControllerStyle.setBackground(AppTheme.getDepartmentsColor());
        applyTabbedControllerStyle(tabbedControllerStyle);
    }

    private DepartmentGridViewController createDepartmentGridViewController() {
        // Anonymous subclass suppresses department view tracking and pins the title; setTitle is
        // ignored so the sortiment string is never replaced.
        _departmentGridViewController = new DepartmentGridViewController() {
            @Override
            protected void trackDepartmentView() {
                // Do nothing.
            }

            @Override
            public String getTitle() {
                return getContext().getString(R.string.sortiment);
            }

            @Override
            public void setTitle(String title) {}
        };

        // Covers the case where Home arrived before the grid existed.
        loadRootDepartment();
        return _departmentGridViewController;
    }

    private void loadRootDepartment() {
        // Both must be present; whichever arrives second triggers the actual load.
        if (_departmentGridViewController != null && _home != null) {
            Ident32[] topDepartments = _home.getTopDepartmentIds();
            Intent intent = new Intent();
            // Top department ids are handed over as the "departmentIds" extra, then updateView
            // refreshes the grid from the new intent.
            intent.putExtra("departmentIds", topDepartments);
            _departmentGridViewController.setIntent(intent);
            _departmentGridViewController.updateView();
        }
    }

    private void showController(boolean pdf) {
        selectPosition(pdf ? 1 : 0);
    }
}
