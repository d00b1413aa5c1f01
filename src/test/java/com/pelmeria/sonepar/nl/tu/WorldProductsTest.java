/*
 * Robolectric tests for world-screen products beyond the TU app's defaults: the legacy
 * grouped-news world, the multiline fast-access styles, the carousel items, the grid UI and the
 * generated data-binding mapper. Tests that need extra registrations build a Factory from a
 * TUComponentFactoryBuilder subclass. The world tests store it in Factory.instance before
 * _backend.startApp(), and the started app then uses it. TestBackend serves the data the screens
 * load, and its waitFor polls until the asynchronous loads show in the views. Most views are
 * reached by fixed child positions, so these tests depend on the layouts' section order.
 */
package com.pelmeria.sonepar.nl.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBinderMapper;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.component.catalog.event.OpenDepartmentEvent;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.ifxcore.ConfigurationException;
import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.component.world.WorldViewController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.service.core.CoreServiceConfig;
import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.sonepar.nl.component.SoneparNLPhoneRootViewController;
import com.pelmeria.sonepar.nl.tu.service.core.TUCoreServiceConfig;
import com.pelmeria.utils.componentfactory.ComponentPatchRegistryImpl;
import com.pelmeria.utils.componentfactory.DefaultProductFactory;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.utils.componentfactory.FormFactor;
import com.pelmeria.utils.componentfactory.ProductPath;
import com.pelmeria.utils.componentfactory.TreeProductRepositoryBuilder;
import com.pelmeria.wholesale.BR;
import com.pelmeria.wholesale.DataBinderMapperImpl;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.catalog.AssortmentAndCatalogViewController;
import com.pelmeria.wholesale.component.gridlayout.DefaultGridStyle;
import com.pelmeria.wholesale.component.gridlayout.GridStyle;
import com.pelmeria.wholesale.component.gridlayout.GridUI;
import com.pelmeria.wholesale.component.world.WHWorldGroupedNewsViewController;
import com.pelmeria.wholesale.component.world.carousel.item.CarouselItem;
import com.pelmeria.wholesale.component.world.carousel.item.DefaultCarouselItem;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessItemStyle;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessListStyle;
import com.pelmeria.wholesale.component.world.fastaccess.MultilineFastAccessHelper;
import com.pelmeria.wholesale.component.world.fastaccess.MultilineFastAccessItemStyle;
import com.pelmeria.wholesale.component.world.fastaccess.MultilineFastAccessListStyle;
import com.pelmeria.wholesale.component.world.legacy.LegacyWorldHelper;
import com.pelmeria.wholesale.component.world.news.item.NewsEntryIdModel;
import com.pelmeria.wholesale.databinding.GridUiBinding;
import com.pelmeria.wholesale.model.shop.home.WHGroupedNewsHome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The world's registration helpers and products that the app itself doesn't use, and the data
 * binding the world's layouts rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class WorldProductsTest {

    /**
     * Provides startApp, waitFor and the fake server whose entries the world screens load.
     */
    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * The app's builder with the legacy grouped-news world, on a home resource of that world.
     */
    public static class LegacyWorldBuilder extends TUComponentFactoryBuilder {
        @Override
        protected void registerProducts(TreeProductRepositoryBuilder builder, ComponentPatchRegistryImpl registry) {
            // Keeps every TU registration and adds the legacy world on top of it.
            super.registerProducts(builder, registry);
            ProductPath path = new ProductPath(TUProducts.PATH);
            LegacyWorldHelper.registerLegacyWorldGroupedNews(builder, registry, path);
            // Added after the super call so that, because a later add at the same path wins, this
            // config takes precedence at the TU path.
            builder.add(path, CoreServiceConfig.class, new DefaultProductFactory<>(GroupedNewsHomeConfig.class));
        }
    }

    /**
     * Core service config that makes the home resource a grouped-news home, so the world tab
     * builds the grouped-news layout.
     */
    public static class GroupedNewsHomeConfig extends TUCoreServiceConfig {
        @Override
        protected Resource createHomeResource(String defaultUrl, String listUrl) throws ConfigurationException {
            // Both URLs are ignored. The second class is fully qualified because its simple name
            // clashes with the imported model WHGroupedNewsHome.
            return createHomeResource(WHGroupedNewsHome.class, com.pelmeria.wholesale.resources.WHGroupedNewsHome.class);
        }
    }

    @Test
    public void legacyWorldHelperShowsTheGroupedNewsWorld() {
        // Must be set before startApp, or the app would start with the factory from the previous
        // setup.
        Factory.instance = new LegacyWorldBuilder().build(RuntimeEnvironment.getApplication(), FormFactor.PHONE);
        RootActivity activity = _backend.startApp();
        SoneparNLPhoneRootViewController root = (SoneparNLPhoneRootViewController) activity.getViewController();
        assertTrue(root.getNavController("world").getCurrentViewController() instanceof WHWorldGroupedNewsViewController);
        // The world view's first child is the container whose children are the sections, listed in
        // the comment below.
        ViewGroup sections = (ViewGroup) ((ViewGroup) root.getNavController("world").getCurrentViewController().getView()).getChildAt(0);
        // carousel, fast access, promotions, assortment header and list, industry news
        assertEquals(9, sections.getChildCount());
        // Positions 2, 6 and 8 are the fast-access row, the department list and the industry-news
        // list. The two sections before each of them are headers or other content.
        RecyclerView fastAccess = (RecyclerView) sections.getChildAt(2);
        RecyclerView departments = (RecyclerView) sections.getChildAt(6);
        RecyclerView industryNews = (RecyclerView) sections.getChildAt(8);
        // The lists fill asynchronously from the backend: two fast-access items, three departments
        // and two news entries.
        TestBackend.waitFor(() -> fastAccess.getChildCount() == 2 && departments.getChildCount() == 3
                && industryNews.getChildCount() == 2);

        // The header's binding has put the title style on its label.
        ViewGroup header = (ViewGroup) sections.getChildAt(5);
        assertEquals(AppTheme.getFastAccessContrastColor(), ((TextView) header.getChildAt(0)).getCurrentTextColor());
        // The world tab's handlers open the catalogs screen and the department in the tab.
        NavigationController world = root.getNavController("world");
        // The third department is expected to be the one with id 30, whose name is checked as the
        // pushed screen's title.
        departments.getChildAt(2).performClick();
        // The department opens asynchronously, so the test waits until the grouped-news world is
        // no longer on top.
        TestBackend.waitFor(() -> !(world.getCurrentViewController() instanceof WHWorldGroupedNewsViewController));
        assertEquals(Department.load(new Ident32(30)).getModel().getName(), world.getCurrentViewController().getTitle());
        // The header's catalog_all button pushes the catalogs screen synchronously, so no wait is
        // needed.
        header.findViewById(R.id.catalog_all).performClick();
        assertTrue(world.getCurrentViewController() instanceof AssortmentAndCatalogViewController);
    }

    @Test
    public void aClosedLegacyWorldsFastAccessNoLongerFollowsTheRole() {
        Factory.instance = new LegacyWorldBuilder().build(RuntimeEnvironment.getApplication(), FormFactor.PHONE);
        RootActivity activity = _backend.startApp();
        NavigationController world = ((SoneparNLPhoneRootViewController) activity.getViewController()).getNavController("world");
        // The intent names the generic WorldViewController, yet the nine sections show that the
        // legacy world registration is what gets built.
        world.addViewController(new Intent(activity, WorldViewController.class));
        ViewGroup sections = (ViewGroup) ((ViewGroup) world.getCurrentViewController().getView()).getChildAt(0);
        TestBackend.waitFor(() -> sections.getChildCount() == 9);
        RecyclerView fastAccess = (RecyclerView) sections.getChildAt(2);
        // The adapter's item count is read rather than the child count, because the popped list is
        // no longer laid out.
        int count = fastAccess.getAdapter().getItemCount();
        world.back();
        Role role = new Role("buyer");
        role.addPermission(Permission.READ_SHOPPINGLIST);
        role.addPermission(Permission.READ_ORDER);
        App.getInstance().getSignedInUser().setRole(role);
        assertEquals(count, fastAccess.getAdapter().getItemCount());
    }

    @Test
    public void carouselItemsShowThePlaceholderForAnEntryWithoutAnIcon() {
        // Adds entry 104, which has a label but no icon field, to the server's entries(6) list.
        _backend.server().entries(6).add("104", JsonParser.parseString("{\"id\": 104, \"label\": \"Zonder icoon\"}"));
        RootActivity activity = _backend.startApp();
        // The wholesale item and the app's own.
        for (CarouselItem item : List.of(Factory.instance.create(DefaultCarouselItem.class, activity),
                Factory.instance.create(CarouselItem.class, activity))) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(item.getView());
            // In both item kinds, child 0 is the image placeholder. Child 2 is either the label
            // itself or a container whose first child is the label.
            View placeholder = ((ViewGroup) item.getView()).getChildAt(0);
            View labelOrContainer = ((ViewGroup) item.getView()).getChildAt(2);
            TextView label = (TextView) (labelOrContainer instanceof TextView ? labelOrContainer : ((ViewGroup) labelOrContainer).getChildAt(0));
            item.setModel(new NewsEntryIdModel(new Ident32(101)));
            // Each poll idles the main looper for 100 ms so the icon load can finish and hide the
            // placeholder.
            TestBackend.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                return placeholder.getVisibility() == View.GONE;
            });
            // Switching to the icon-less entry must show the placeholder again, so setModel has to
            // reset the visibility left by entry 101.
            item.setModel(new NewsEntryIdModel(new Ident32(104)));
            TestBackend.waitFor(() -> "Zonder icoon".equals(label.getText().toString()));
            assertEquals(View.VISIBLE, placeholder.getVisibility());
        }
    }

    @Test
    public void multilineFastAccessHelperRegistersTheTwoLineStyles() {
        // A one-off factory, not stored in Factory.instance, that adds the multiline fast-access
        // products under the TU path.
        Factory factory = new TUComponentFactoryBuilder() {
            @Override
            protected void registerProducts(TreeProductRepositoryBuilder builder, ComponentPatchRegistryImpl registry) {
                super.registerProducts(builder, registry);
                MultilineFastAccessHelper.registerProducts(builder, new ProductPath(TUProducts.PATH));
            }
        }.build(RuntimeEnvironment.getApplication(), FormFactor.PHONE);

        FastAccessItemStyle itemStyle = factory.create(FastAccessItemStyle.class);
        assertSame(MultilineFastAccessItemStyle.class, itemStyle.getClass());
        // Two title lines, a 71-wide item container and an 82-high list are the multiline sizes.
        // The 0 delta makes the float comparisons exact.
        assertEquals(2, itemStyle.getTitleStyle().getMaxLines());
        assertEquals(71, itemStyle.getContainerStyle().getWidth(), 0);
        FastAccessListStyle listStyle = factory.create(FastAccessListStyle.class);
        assertSame(MultilineFastAccessListStyle.class, listStyle.getClass());
        assertEquals(82, listStyle.getHeight(), 0);
    }

    @Test
    public void gridUIAppliesItsStyleOnTheNextRebind() {
        GridUI gridUI = Factory.instance.create(GridUI.class, RuntimeEnvironment.getApplication());
        // Lets the initial binding run before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.GridView grid = (android.widget.GridView) gridUI.getGrid();
        measure(gridUI.getRoot());
        // Defaults: one column, 10 dp horizontal spacing and 16 dp top padding.
        assertEquals(1, grid.getNumColumns());
        assertEquals(StyleUtil.dpToPixel(10), grid.getRequestedHorizontalSpacing());
        assertEquals(StyleUtil.dpToPixel(16), grid.getPaddingTop());

        GridStyle style = Factory.instance.create(GridStyle.class);
        style.setColumnCount(3);
        style.setBackgroundColor(0xFF123456);
        gridUI.applyStyle(style);
        measure(gridUI.getRoot());
        // applyStyle only schedules a rebind, so after a measure the grid still has one column
        // until the main looper runs.
        assertEquals(1, grid.getNumColumns());
        shadowOf(Looper.getMainLooper()).idle();
        measure(gridUI.getRoot());
        assertEquals(3, grid.getNumColumns());
        assertEquals(0xFF123456, ((android.graphics.drawable.ColorDrawable) gridUI.getRoot().getBackground()).getColor());

        // copyFrom a style that is no grid style keeps the grid's values.
        DefaultGridStyle copy = (DefaultGridStyle) Factory.instance.create(GridStyle.class);
        copy.setColumnCount(2);
        // A frame layout style is not a grid style, so copyFrom leaves the column count of 2 as it
        // was.
        copy.copyFrom(Factory.instance.create(com.pelmeria.android.ui.layout.frame.FrameLayoutStyle.class));
        assertEquals(2, copy.getColumnCount());
    }

    /**
     * Measures at exactly 400 px wide, which is 400 dp at mdpi, with an unbounded height, so
     * GridView computes its columns before getNumColumns is read.
     */
    private static void measure(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Test
    public void dataBindingChecksTheLayoutTagAndNamesItsVariables() {
        DataBinderMapper mapper = new DataBinderMapperImpl();
        View view = new FrameLayout(RuntimeEnvironment.getApplication());
        try {
            // A view with no tag is rejected before the layout's binding is looked up.
            mapper.getDataBinder(null, view, R.layout.grid_ui);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // A tag belonging to another layout makes the grid_ui binder throw an
        // IllegalArgumentException that names grid_ui.
        view.setTag("layout/carousel_ui_0");
        try {
            mapper.getDataBinder(null, view, R.layout.grid_ui);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("The tag for grid_ui is invalid"));
        }
        // A layout with no binding in this mapper gives null, even with the mismatched tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.wh_world));
        // Maps a layout tag back to its layout id. BR ids map back to variable names in the same
        // way.
        assertEquals(R.layout.grid_ui, mapper.getLayoutId("layout/grid_ui_0"));
        assertEquals("style", mapper.convertBrIdToString(BR.style));
        assertEquals("chevronStyle", mapper.convertBrIdToString(BR.chevronStyle));
        assertEquals("actionStyle", mapper.convertBrIdToString(BR.actionStyle));

        GridUiBinding binding = GridUiBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // Inflation stores the binding as the root view's tag, which is what getDataBinder looks
        // up.
        assertSame(binding, binding.getRoot().getTag());
        // setVariable returns true for a variable the layout accepts (style) and false for one it
        // doesn't (titleStyle), even when the value is null.
        assertTrue(binding.setVariable(BR.style, null));
        assertTrue(!binding.setVariable(BR.titleStyle, null));
    }
}
