/*
 * Robolectric tests of the TU phone app's default world tab, a WHWorldViewController, from the
 * app's start. It has five sections: carousel, fast-access row, department grid, promotions title
 * and promotions list. The tests check their content, their theme colours, and what a tap opens or
 * fires. Each test calls startWorld first, which sets _root, sends the root's events into _events
 * and waits until the server-fed sections are filled. The helpers reach sections by fixed child
 * positions, so any change to the world layout's order or nesting must be matched in them.
 */
package com.pelmeria.sonepar.nl.tu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.common.widget.coverflow.InfiniteCoverFlow;
import com.pelmeria.android.component.catalog.event.OpenDepartmentEvent;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.component.news.NewsEntryViewController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.catalog.department.DepartmentListViewController;
import com.pelmeria.android.component.news.OpenNewsEvent;
import com.pelmeria.android.component.world.WorldViewController;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.catalog.department.DepartmentListViewController;
import com.pelmeria.android.component.news.NewsEntryViewController;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.events.OpenOrdersEvent;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.style.Theme;
import com.pelmeria.sonepar.nl.component.SoneparNLPhoneRootViewController;
import com.pelmeria.sonepar.nl.tu.news.TUCarouselItemStyle;
import com.pelmeria.sonepar.nl.tu.news.TUNewsEntryItem;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.world.WHWorldViewController;
import com.pelmeria.wholesale.component.world.carousel.item.CarouselItem;
import com.pelmeria.wholesale.component.world.carousel.item.CarouselItemStyle;
import com.pelmeria.wholesale.service.analytics.WHTrackContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The world tab of a phone, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class WorldScreenTest {

    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * Set by startWorld. It is null until startWorld runs.
     */
    private SoneparNLPhoneRootViewController _root;
    /**
     * Every event the root's handler receives, in order of arrival.
     */
    private final List<Event> _events = new ArrayList<>();

    /**
     * Starts the app and waits for the world screen's five sections with their content.
     */
    private ViewGroup startWorld() {
        RootActivity activity = _backend.startApp();
        _root = (SoneparNLPhoneRootViewController) activity.getViewController();
        _root.setEventHandler(_events::add);
        View view = _root.getNavController("world").getCurrentViewController().getView();
        ViewGroup sections = (ViewGroup) ((ViewGroup) view).getChildAt(0);
        // The content arrives asynchronously: three department tiles, two promotions and three
        // cover-flow children.
        TestBackend.waitFor(() -> sections.getChildCount() == 5 && grid(sections).getChildCount() == 3
                && list(sections, 4).getChildCount() == 2 && coverFlow(sections).getChildCount() == 3);
        return sections;
    }

    private static InfiniteCoverFlow coverFlow(ViewGroup sections) {
        // The cover flow sits three levels down inside section 0. Its parent carries the carousel
        // background.
        return (InfiniteCoverFlow) ((ViewGroup) ((ViewGroup) sections.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    private static RecyclerView list(ViewGroup sections, int index) {
        return (RecyclerView) sections.getChildAt(index);
    }

    private static GridLayout grid(ViewGroup sections) {
        // The grid is the first child of section 2's container, which holds the department colour.
        return (GridLayout) ((ViewGroup) sections.getChildAt(2)).getChildAt(0);
    }

    /**
     * Depth-first, in child order, it collects the text of each visible TextView. TextViews that
     * are hidden or gone contribute nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void showsTopNewsFastAccessDepartmentsAndPromotionsInTheThemeColours() {
        ViewGroup sections = startWorld();
        Theme theme = Factory.instance.create(Theme.class);

        assertTrue(_root.getNavController("world").getCurrentViewController() instanceof WHWorldViewController);
        // With the default role, only the two items that need no permission appear.
        assertEquals("[Search, Quick add]", texts(list(sections, 1)).toString());
        assertEquals(theme.getFastAccessColor(), ((ColorDrawable) list(sections, 1).getBackground()).getColor());
        assertEquals("[Kabels en leidingen, Schakelmateriaal, Verlichting]", texts(grid(sections)).toString());
        assertEquals(theme.getDepartmentsColor(), ((ColorDrawable) grid(sections).getBackground()).getColor());
        assertEquals("Promotions", ((TextView) sections.getChildAt(3)).getText().toString());
        assertEquals(theme.getPromotionsColor(), ((ColorDrawable) list(sections, 4).getBackground()).getColor());
        // The carousel colour is on the cover flow's parent, not on the cover flow itself.
        assertEquals(theme.getCarouselColor(), ((ColorDrawable) ((View) coverFlow(sections).getParent()).getBackground()).getColor());

        // showNavigationBarOnWorld is true: the bar stays on the world tab and shows its title.
        assertEquals(View.VISIBLE, _root.getActivity().getToolbar().getVisibility());
        assertEquals(_root.getContext().getString(R.string.master_title), _root.getActivity().getToolbar().getTitle().toString());
    }

    @Test
    public void carouselShowsTheTopNewsAndATapOpensTheNews() {
        ViewGroup sections = startWorld();
        InfiniteCoverFlow coverFlow = coverFlow(sections);
        // TU's own carousel item and style replace the wholesale defaults in the factory.
        assertSame(TUNewsEntryItem.class, Factory.instance.getClass(CarouselItem.class));
        assertSame(TUCarouselItemStyle.class, Factory.instance.getClass(CarouselItemStyle.class));
        TestBackend.waitFor(() -> texts(coverFlow.getChildAt(1)).contains("Vestiging Utrecht vernieuwd"));
        // The TU style makes the label inside child 2's container white.
        assertEquals(0xFFFFFFFF, ((TextView) ((ViewGroup) ((ViewGroup) coverFlow.getChildAt(1)).getChildAt(2)).getChildAt(0)).getCurrentTextColor());

        NavigationController world = _root.getNavController("world");
        // The first tap only centres the tapped item: nothing is pushed and the index becomes 1.
        // The second tap on the now-centred item opens the news.
        coverFlow.getChildAt(1).performClick();
        assertEquals(1, world.getViewControllers().size());
        assertEquals(1, coverFlow.getCurrentIndex());
        coverFlow.getChildAt(1).performClick();
        NewsEntryViewController news = (NewsEntryViewController) world.getCurrentViewController();
        // The news screen receives all three top-news ids so it can page between them.
        assertArrayEquals(new Ident32[]{new Ident32(101), new Ident32(102), new Ident32(103)},
                (Ident32[]) news.getIntent().getSerializableExtra(NewsEntryViewController.EXTRA_NEWS_ENTRY_IDS));
        // The title is loaded asynchronously.
        TestBackend.waitFor(() -> "Vestiging Utrecht vernieuwd".equals(news.getTitle()));

        world.back();
        // Tapping the second promotion passes both promotion ids and position 1.
        list(sections, 4).getChildAt(1).performClick();
        NewsEntryViewController promotion = (NewsEntryViewController) world.getCurrentViewController();
        assertArrayEquals(new Ident32[]{new Ident32(201), new Ident32(202)},
                (Ident32[]) promotion.getIntent().getSerializableExtra(NewsEntryViewController.EXTRA_NEWS_ENTRY_IDS));
        assertEquals(1, promotion.getIntent().getIntExtra(NewsEntryViewController.EXTRA_POSITION, -1));
    }

    @Test
    public void fastAccessRowFollowsTheRoleAndATapFiresItsEvent() {
        ViewGroup sections = startWorld();
        RecyclerView row = list(sections, 1);

        // The shopping-list and order permissions add the Lists and Orders items after the two
        // default ones.
        Role role = new Role("buyer");
        role.addPermission(Permission.READ_SHOPPINGLIST);
        role.addPermission(Permission.READ_ORDER);
        App.getInstance().getSignedInUser().setRole(role);
        TestBackend.waitFor(() -> row.getChildCount() == 4);
        assertEquals("[Search, Quick add, Lists, Orders]", texts(row).toString());

        row.getChildAt(3).performClick();
        // The tap goes through the root's event handler. The event is tagged with the World track
        // context.
        assertTrue(_events.get(0) instanceof OpenOrdersEvent);
        assertSame(WHTrackContext.World, _events.get(0).getTrackContext());
    }

    @Test
    public void aClosedWorldScreenNoLongerFollowsTheRole() {
        startWorld();
        NavigationController world = _root.getNavController("world");
        // Pushes a second world screen so there is one to close without leaving the tab.
        world.addViewController(new Intent(_root.getContext(), WorldViewController.class));
        ViewGroup sections = (ViewGroup) ((ViewGroup) world.getCurrentViewController().getView()).getChildAt(0);
        TestBackend.waitFor(() -> sections.getChildCount() == 5);
        int fastAccessItems = list(sections, 1).getAdapter().getItemCount();
        world.back();
        // A role with no permissions must not rebuild the popped screen either. It keeps its five
        // sections.
        App.getInstance().getSignedInUser().setRole(new Role("none"));
        assertEquals("promotions stay without a rebuild", 5, sections.getChildCount());
        Role role = new Role("buyer");
        role.addPermission(Permission.READ_SHOPPINGLIST);
        App.getInstance().getSignedInUser().setRole(role);
        assertEquals(fastAccessItems, list(sections, 1).getAdapter().getItemCount());
    }

    @Test
    public void departmentTilesFitTheWidthAndATapOpensTheDepartment() {
        ViewGroup sections = startWorld();
        GridLayout grid = grid(sections);

        // 400 dp less 2 x 10 padding holds three 100 dp icons 16 apart; they grow to
        // (380 - 2 x 16) / 3 = 116 dp, and the spare width spreads into four equal gaps of 13.
        assertEquals(3, grid.getColumnCount());
        // The second tile's first child is its icon. The left margin checked below belongs to the
        // tile itself.
        View icon = ((ViewGroup) grid.getChildAt(1)).getChildAt(0);
        assertEquals(StyleUtil.dpToPixel(116), icon.getLayoutParams().width);
        assertEquals(StyleUtil.dpToPixel(116), icon.getLayoutParams().height);
        assertEquals(StyleUtil.dpToPixel(13), ((GridLayout.LayoutParams) grid.getChildAt(1).getLayoutParams()).leftMargin);

        // The world tab's handler opens the department (its one sub-department) in the tab.
        grid.getChildAt(1).performClick();
        ViewController top = _root.getNavController("world").getCurrentViewController();
        assertTrue(top instanceof DepartmentListViewController);
        // The title is the department's single sub-department, which the pushed list shows.
        assertEquals("Schakelmateriaal", top.getTitle());
    }
}
