/*
 * Robolectric tests of how the app starts, at the default configuration: the phone root and its
 * tab bar, the theme colours, the scanner tab's visibility as set by the camera features, the
 * classes registered in the factory, and how events pick a tab. The start helper sets the camera
 * and autofocus features on the shadow package manager before the activity is built and set up, so
 * the root sees them while it builds its tabs. Tab items are reached by position in the root
 * view's second child. One test starts three activities in turn, with different features.
 */
package com.pelmeria.sonepar.nl.tu;

import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.component.order.OrdersViewController;
import com.pelmeria.android.event.events.OpenOrdersEvent;
import com.pelmeria.android.event.events.OpenShoppingListsEvent;
import com.pelmeria.android.event.events.OpenTextSearchEvent;
import com.pelmeria.android.component.RootViewController;
import com.pelmeria.android.component.catalog.event.ReconstructArticleEvent;
import com.pelmeria.android.component.catalog.event.ReconstructDepartmentEvent;
import com.pelmeria.android.component.checkout.CheckoutConfiguration;
import com.pelmeria.android.component.scanner.ScannerViewController;
import com.pelmeria.android.component.search.ScanHelper;
import com.pelmeria.android.component.search.SearchViewController;
import com.pelmeria.android.component.search.attribute.AttributeSearchViewController;
import com.pelmeria.android.event.handler.DefaultEventHandlerFactory;
import com.pelmeria.android.event.handler.EventHandlerFactory;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.model.shop.price.DefaultPriceLoaderFactory;
import com.pelmeria.android.model.shop.price.PriceLoaderFactory;
import com.pelmeria.android.model.user.lists.addpositionstrategy.AddNewPositionStrategy;
import com.pelmeria.android.model.user.lists.addpositionstrategy.AddPositionStrategy;
import com.pelmeria.android.style.Theme;
import com.pelmeria.scanner.zxing.ZXingScanHelper;
import com.pelmeria.sonepar.nl.component.SoneparNLPhoneRootViewController;
import com.pelmeria.sonepar.nl.component.scanner.DefaultScannerTabVisibilityController;
import com.pelmeria.sonepar.nl.component.scanner.ScannerTabVisibilityController;
import com.pelmeria.sonepar.nl.style.SoneparNLTheme;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.WHApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * The features have to be set before setup(), because the root reads them when it creates its
     * tabs; the cast assumes the NL phone root.
     */
    private SoneparNLPhoneRootViewController start(boolean camera, boolean autofocus) {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, camera);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, autofocus);
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        return (SoneparNLPhoneRootViewController) activity.getViewController();
    }

    private static View tabItem(SoneparNLPhoneRootViewController root, int index) {
        // The tab bar is the root view's second child; index chooses one tab item, in order.
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) root.getView()).getChildAt(1);
        return tabBar.getChildAt(index);
    }

    @Test
    public void startsThePhoneRootWithItsTabsInTheThemeColours() {
        SoneparNLPhoneRootViewController root = start(false, false);

        assertTrue(App.getInstance() instanceof WHApp);
        assertFalse(App.getInstance().isTablet());
        assertEquals("world", root.getCurrentTabId());
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) root.getView()).getChildAt(1);
        // Seven tab items, the scanner tab at index 3 among them.
        assertEquals(7, tabBar.getChildCount());
        // The tab bar and the toolbar share the same opaque ARGB colour from the theme.
        assertEquals(0xFFE4EBE4, ((ColorDrawable) tabBar.getBackground()).getColor());
        assertEquals(0xFFE4EBE4, ((ColorDrawable) root.getActivity().getToolbar().getBackground()).getColor());
        assertEquals(View.VISIBLE, tabItem(root, 0).getVisibility());

        tabItem(root, 1).performClick();
        assertEquals("catalog", root.getCurrentTabId());
    }

    @Test
    public void scannerTabShowsOnlyWithACamera() {
        // Any camera is enough for the scanner tab to show; autofocus does not change its
        // visibility.
        assertEquals(View.GONE, tabItem(start(false, false), 3).getVisibility());
        assertEquals(View.VISIBLE, tabItem(start(true, false), 3).getVisibility());
        assertEquals(View.VISIBLE, tabItem(start(true, true), 3).getVisibility());
    }

    @Test
    public void scannerTabOpensTheScannerOnWhateverTabIsShown() {
        SoneparNLPhoneRootViewController root = start(true, true);

        // The scanner tab does not switch tabs: it pushes the scanner onto the navigation of the
        // tab that is shown.
        tabItem(root, 3).performClick();
        assertEquals("world", root.getCurrentTabId());
        assertTrue(root.getNavController("world").getCurrentViewController() instanceof ScannerViewController);
        root.setCurrentTab("basket");
        tabItem(root, 3).performClick();
        assertEquals("basket", root.getCurrentTabId());
        assertTrue(root.getNavController("basket").getCurrentViewController() instanceof ScannerViewController);
    }

    @Test
    public void productsOfTheAppPathResolveAsRegistered() {
        // Checks the class that the shared factory registers for each interface, so that a change
        // in the registration fails here.
        Factory factory = Factory.instance;
        assertSame(SoneparNLPhoneRootViewController.class, factory.getClass(RootViewController.class));
        assertSame(SoneparNLTheme.class, factory.getClass(Theme.class));
        assertSame(ZXingScanHelper.class, factory.getClass(ScanHelper.class));
        assertSame(DefaultPriceLoaderFactory.class, factory.getClass(PriceLoaderFactory.class));
        assertSame(AddNewPositionStrategy.class, factory.getClass(AddPositionStrategy.class));
        assertSame(AttributeSearchViewController.class, factory.getClass(SearchViewController.class));
        assertSame(DefaultScannerTabVisibilityController.class, factory.getClass(ScannerTabVisibilityController.class));
        assertSame(DefaultEventHandlerFactory.class, factory.getClass(EventHandlerFactory.class));
        assertEquals(CheckoutConfiguration.OneOffAddressStrategy.ONE_OFF,
                factory.create(CheckoutConfiguration.class).getOneOffAddressStrategy());
    }

    @Test
    public void reconstructEventsSwitchToTheCatalogTab() {
        SoneparNLPhoneRootViewController root = start(false, false);
        // The tab bar is hidden first, so the later checks can show that a handled event makes it
        // visible again.
        root.hideTabBar();

        // Events without an article or a department are still handled but leave the tab unchanged.
        assertTrue(root.handleEvent(new ReconstructArticleEvent(null)));
        assertTrue(root.handleEvent(new ReconstructDepartmentEvent(null)));
        assertEquals("world", root.getCurrentTabId());

        assertTrue(root.handleEvent(new ReconstructArticleEvent(Article.loadSynchronously(new Ident32(1001)))));
        assertEquals("catalog", root.getCurrentTabId());
        assertEquals(View.VISIBLE, ((ViewGroup) root.getView()).getChildAt(1).getVisibility());

        root.setCurrentTab("world");
        root.hideTabBar();
        assertTrue(root.handleEvent(new ReconstructDepartmentEvent(Department.load(new Ident32(11)).getUnsafeModel())));
        assertEquals("catalog", root.getCurrentTabId());
        assertEquals(View.VISIBLE, ((ViewGroup) root.getView()).getChildAt(1).getVisibility());
    }

    @Test
    public void eventsOfScreensWithATabOpenThatTab() {
        SoneparNLPhoneRootViewController root = start(false, false);

        assertTrue(root.handleEvent(new OpenTextSearchEvent()));
        assertEquals("search", root.getCurrentTabId());
        assertTrue(root.handleEvent(new OpenShoppingListsEvent()));
        assertEquals("lists", root.getCurrentTabId());
        assertTrue(root.handleEvent(new OpenOrdersEvent()));
        // The open-orders event pushes the orders screen onto the lists tab that the previous
        // event selected.
        assertTrue(root.getNavController("lists").getCurrentViewController() instanceof OrdersViewController);
    }
}
