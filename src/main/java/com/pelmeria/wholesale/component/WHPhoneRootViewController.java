/*
 * Phone root controller for the wholesale path. It wraps the parent's event handler in
 * WHRootEventHandler and sends reconstructed article and department events into the "catalog" tab.
 * Both reconstruct handlers switch to that tab, show the tab bar, then push the target through a
 * CatalogNavigator built fresh over the tab's navigation controller. An event whose article or
 * department is null still returns true, so it counts as handled, but nothing is navigated.
 */
package com.pelmeria.wholesale.component;

import android.support.annotation.NonNull;

import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.PhoneRootViewController;
import com.pelmeria.android.component.RootViewController;
import com.pelmeria.android.component.catalog.CatalogNavigator;
import com.pelmeria.android.component.catalog.event.ReconstructArticleEvent;
import com.pelmeria.android.component.catalog.event.ReconstructDepartmentEvent;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.event.handler.WHRootEventHandler;

@Product(
        productId = RootViewController.class,
        path = "commerce/wholesale"
)
public class WHPhoneRootViewController extends PhoneRootViewController
{
    @Override
    protected EventHandler createEventHandler(@NonNull NavigationController navController) {
        // The parent's handler is built first and passed into WHRootEventHandler together with the
        // same navigation controller, so both share one navigation stack.
        return new WHRootEventHandler(getContext(), navController, super.createEventHandler(navController));
    }

    @Override
    protected boolean handleReconstructArticleEvent(ReconstructArticleEvent event) {
        // Tab switching and navigation happen only when the event carries an article.
        if (event.getArticle() != null) {
            setCurrentTab("catalog");
            showTabBar();
            getCatalogNavigator().navigateToArticle(event.getArticle(), event.getTrackContext());
        }
        // Returns true even when no article was present, so the event counts as consumed either
        // way.
        return true;
    }

    @Override
    protected boolean handleReconstructDepartmentEvent(ReconstructDepartmentEvent event) {
        Department department = event.getDepartment();
        if (department != null) {
            setCurrentTab("catalog");
            showTabBar();
            getCatalogNavigator().navigateToDepartment(department, event.getTrackContext());
        }
        return true;
    }

    @NonNull
    private CatalogNavigator getCatalogNavigator() {
        // A new navigator is built on every call, and nothing is cached between events.
        NavigationController controller = getNavController("catalog");
        CatalogNavigator catalogNavigator = new CatalogNavigator(getApp(), getActivity(), controller);
        // The first controller on the catalog stack becomes the navigator's base. This requires
        // the catalog stack to be non-empty and its root to be a ViewController, because get(0)
        // and the cast depend on both.
        catalogNavigator.setBaseViewController((ViewController) controller.getViewControllers().get(0));
        return catalogNavigator;
    }
}
