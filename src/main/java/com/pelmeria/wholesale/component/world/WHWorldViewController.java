/*
 * Builds the wholesale world screen from a top view, a fast access list, an assortment and an
 * optional promotion news row, and rebuilds the sections whenever the home or the signed-in user's
 * role changes. onCreate creates all controllers and the world UI, starts the home load and
 * registers as role observer; onCreateView only returns the UI built there. updateView does
 * nothing until both a home and a role are known. It then clears and re-adds every section, adding
 * promotions only when the home names a promotion group and the role has the promotions
 * permission. Layout changes of the upper sections feed the assortment the height left for it.
 */
package com.pelmeria.wholesale.component.world;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmeria.android.App;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.world.WorldViewController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.android.model.shop.home.Home;
import com.pelmeria.android.model.shop.home.HomeObserver;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.list.ListStyle;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.world.assortment.AssortmentController;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessController;
import com.pelmeria.wholesale.component.world.news.HorizontalNewsGroupController;
import com.pelmeria.wholesale.component.world.news.item.promotion.PromotionNewsEntryItem;
import com.pelmeria.wholesale.component.world.news.item.promotion.PromotionNewsListStyle;
import com.pelmeria.wholesale.model.authorization.WHPermission;
import com.pelmeria.wholesale.model.shop.home.WHHome;
import com.pelmeria.wholesale.service.analytics.WHTrackCategory;
import com.pelmeria.wholesale.service.analytics.WHTrackContext;

@Product(path = "commerce/wholesale", productId = WorldViewController.class)
public class WHWorldViewController extends ViewControllerBase implements WorldViewController, HomeObserver<WHHome>,
        RoleObserver, View.OnLayoutChangeListener {

    private   static final boolean              LOG_DEBUG                 = false;

    @Inject
    private ComponentFactory _factory;
    private WorldViewUI _worldUI;
    private WHHome _home;
    private Home.Observable _homeObservable;
    private Role                                _role;
    /**
     * Read from config in onCreate; when true, onAppear and onDisappear leave the navigation bar
     * untouched.
     */
    private boolean                             _hasNavigationBar;
    private TopViewController                   _topViewController;
    private FastAccessController                _fastAccessController;
    private AssortmentController                _assortmentController;
    private HorizontalNewsGroupController        _promotionNewsController;
    /**
     * Last space handed to the assortment, in dp; because it starts at 0, a computed space of 0 is
     * never passed on.
     */
    private float                               _currentAssortmentSpace   = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        setTitle(getContext().getString(R.string.master_title));

        _worldUI = _factory.create(WorldViewUI.class);
        _topViewController = _factory.create(TopViewController.class);
        _topViewController.setParentViewController(this);
        _fastAccessController = _factory.create(FastAccessController.class);
        _fastAccessController.setParentViewController(this);
        _assortmentController = _factory.create(AssortmentController.class);
        _assortmentController.setEventHandler(this);
        // The promotion controller is created and styled up front whether or not its section will
        // be shown, and the layout-listener helpers reach its root in every case.
        _promotionNewsController = _factory.create(HorizontalNewsGroupController.class);
        _promotionNewsController.setParentViewController(this);
        _promotionNewsController.setItemClass(PromotionNewsEntryItem.class);
        final ListStyle listStyle = _factory.create(PromotionNewsListStyle.class);
        _promotionNewsController.applyStyle(listStyle);
        // If the home arrives during this call, updateView still waits for a role, and the role
        // observer is registered only below.
        loadHome();

        final App app = App.getInstance();
        _hasNavigationBar = app.getConfigBool(R.bool.showNavigationBarOnWorld);
        app.getSignedInUser().addRoleObserver(this, true);
        // This listener is added before any section exists; updateView removes and re-adds it
        // along with the others.
        _topViewController.getComponent().getRoot().addOnLayoutChangeListener(this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Sections stay empty until updateView runs with both a home and a role.
        return _worldUI.getRoot();
    }

    @Override
    public void onAppear() {
        super.onAppear();
        if (!_hasNavigationBar) {
            hideNavigationBar();
        }
        App.getInstance().getTracker().trackAppView(WHTrackCategory.World, WHTrackContext.World);
    }

    @Override
    public void onDisappear() {
        super.onDisappear();
        if (!_hasNavigationBar) {
            showNavigationBar();
        }
    }

    @Override
    public void onDestroy() {
        // Both observers registered in onCreate are removed here.
        App.getInstance().getSignedInUser().removeRoleObserver(this);
        _homeObservable.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onHomeUnavailable(@NonNull Ident32 ident, int httpStatus, int errorCode) {
        Log.w("IFXShop", "onHomeUnavailable: error="+errorCode);
    }
    @Override
    public void onHomeUpdated(@NonNull final WHHome home) {
        _home = home;
        updateView();
    }

    @Override
    public void onRoleUpdated(@NonNull final Role role) {
        _role = role;
        updateView();
    }

    /**
     * Free space for the assortment is the world root height minus the top, fast access and
     * promotion heights, converted to dp. For example, 1800 − (600 + 300 + 400) = 500 px. The
     * promotions count only while their section is shown, since a removed view keeps its last
     * measured height.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final float availableSpace = StyleUtil.pixelToDp(_worldUI.getRoot().getMeasuredHeight() - (getTopViewRoot().getMeasuredHeight()
                + getFastAccessRoot().getMeasuredHeight()
                + (getPromotionsRoot().getParent() != null ? getPromotionsRoot().getMeasuredHeight() : 0)));
        // Only a changed value reaches the assortment, so repeated layouts with the same heights
        // do not resize it again.
        if (availableSpace != _currentAssortmentSpace) {
            _currentAssortmentSpace = availableSpace;
            _assortmentController.setAvailableSize(availableSpace);
        }
    }

    private void loadHome() {
        _homeObservable = WHHome.load(this);
    }

    private void updateView() {
        if ((null != _home) && (null != _role)) {
            // Listeners are dropped while the sections are removed and re-added, then restored
            // afterwards, which also keeps each view at a single registration across repeated
            // updates.
            removeLayoutListeners();
            final WorldViewUI worldUI = _worldUI;
            worldUI.removeAllSections();

            // Top ids are set before the top section is added.
            _topViewController.setTopViewIds(_home.getTopNewsGroupId(), _home.getTopImageId());
            worldUI.addSection(getTopViewComponent());
            worldUI.addSection(getFastAccessComponent());
            _assortmentController.setTopDepartmentIds(_home.getTopDepartmentIds());
            worldUI.addSection(getAssortmentComponent());
            // The promotions section is skipped if the group id is null or the role lacks
            // PROMOTIONS; the controller then keeps any group id set earlier.
            if ((null != _home.getPromotionNewsGroupId()) && _role.hasPermission(WHPermission.PROMOTIONS)) {
                _promotionNewsController.setNewsGroupId(_home.getPromotionNewsGroupId());
                worldUI.addSection(R.string.promotions_news, getPromotionsComponent());
            }
            addLayoutListeners();
        }
    }

    private void showNavigationBar() {
        updateNavigationBarVisibility(View.VISIBLE);
    }
    private void hideNavigationBar() {
        updateNavigationBarVisibility(View.GONE);
    }
    private void updateNavigationBarVisibility(final int visibility) {
        final App app = App.getInstance();
        final Toolbar navigationBar = getNavigationBar();
        if ((null != navigationBar) && !app.isTablet() && (navigationBar.getVisibility() != visibility)) {
            navigationBar.setVisibility(visibility);
        }
    }
    private void addLayoutListeners() {
        getTopViewRoot().addOnLayoutChangeListener(this);
        getFastAccessRoot().addOnLayoutChangeListener(this);
        // The promotions root is listened to even when its section is not shown; onLayoutChange
        // then leaves its height out.
        getPromotionsRoot().addOnLayoutChangeListener(this);
    }
    private void removeLayoutListeners() {
        getTopViewRoot().removeOnLayoutChangeListener(this);
        getFastAccessRoot().removeOnLayoutChangeListener(this);
        getPromotionsRoot().removeOnLayoutChangeListener(this);
    }
    private View getTopViewRoot() {
        return getTopViewComponent().getRoot();
    }
    private View getFastAccessRoot() {
        return getFastAccessComponent().getRoot();
    }
    private View getAssortmentRoot() {
        return getAssortmentComponent().getRoot();
    }
    private View getPromotionsRoot() {
        return getPromotionsComponent().getRoot();
    }
    private ComponentUI getTopViewComponent() {
        return _topViewController.getComponent();
    }
    private ComponentUI getFastAccessComponent() {
        return _fastAccessController.getListUI();
    }
    private ComponentUI getAssortmentComponent() {
        return _assortmentController.getAssortment();
    }
    private ComponentUI getPromotionsComponent() {
        return _promotionNewsController.getNews();
    }
}
