/*
 * Drives the catalog screens and their cells against the test backend inside Robolectric, and
 * checks the texts a user would read. start() boots the app and keeps the activity and root
 * controller. Most tests then either walk the catalog tab through its NavigationController or
 * build one cell with createCell and inspect its view. The text helpers read visible TextViews in
 * depth-first order, so the asserted string lists depend on layout order as well as on content.
 * Quantity dialogs open from a row's button and are confirmed with pick, after which the basket or
 * position is checked; prices load asynchronously, so price assertions wait with
 * TestBackend.waitFor first.
 */
package com.pelmeria.sonepar.nl.tu;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.component.catalog.article.ArticleListViewController;
import com.pelmeria.android.component.catalog.articledetail.ArticleDetailViewController;
import com.pelmeria.android.component.catalog.department.DepartmentListViewController;
import com.pelmeria.android.component.catalog.event.ReconstructArticleEvent;
import com.pelmeria.android.component.catalog.event.ReconstructDepartmentEvent;
import com.pelmeria.android.component.catalog.tableviewcells.CatalogCellFactory;
import com.pelmeria.android.component.catalog.tableviewcells.DepartmentCell;
import com.pelmeria.android.component.catalog.tableviewcells.price.PriceFormatter;
import com.pelmeria.android.component.common.picker.header.QuantityPickerPriceController;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.cell.PositionCellModel;
import com.pelmeria.android.model.selection.ChoiceMode;
import com.pelmeria.android.model.selection.SelectionModel;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.sonepar.nl.component.SoneparNLPhoneRootViewController;
import com.pelmeria.sonepar.nl.component.catalog.tableviewcells.SoneparNLArticleDetailCell;
import com.pelmeria.sonepar.nl.component.catalog.tableviewcells.SoneparNLBasketPositionCell;
import com.pelmeria.sonepar.nl.component.catalog.tableviewcells.SoneparNLListPositionCell;
import com.pelmeria.sonepar.nl.component.catalog.tableviewcells.SoneparNLStandardArticleCell;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.component.catalog.price.GrossNetPriceController;
import com.pelmeria.wholesale.component.catalog.tableviewcells.WHCatalogCellFactory;
import com.pelmeria.wholesale.component.catalog.tableviewcells.WHDepartmentGridCell;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.WHQuantityStepUnitController;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.WHQuantityUnitController;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.WHSalesUnitController;
import com.pelmeria.wholesale.component.common.positionedit.PackagingUnitHeaderController;
import com.pelmeria.wholesale.model.shop.price.WHPriceLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers fix the screen size and density, so resources and layouts resolve the same way on
 * every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class CatalogTest {

    /**
     * JUnit applies the rule around each test; startApp on it yields the activity that start()
     * keeps.
     */
    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * Static so the static createCell can hand it to the cell factory; any test that builds cells
     * must call start() before createCell.
     */
    private static RootActivity _activity;
    private SoneparNLPhoneRootViewController _root;

    /**
     * Every test calls this first; the cast expects the phone root controller and would fail with
     * a ClassCastException on any other root.
     */
    private void start() {
        _activity = _backend.startApp();
        _root = (SoneparNLPhoneRootViewController) _activity.getViewController();
    }

    private NavigationController catalog() {
        return _root.getNavController("catalog");
    }

    /**
     * Casting the current controller's view to an AdapterView means this may only be called while
     * a list controller is on top of the stack.
     */
    private static AdapterView<?> list(NavigationController nav) {
        return (AdapterView<?>) nav.getCurrentViewController().getView();
    }

    /**
     * Passing no view to recycle makes the adapter build a new row bound to the item at that
     * position on every call.
     */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Rows carry their Cell as a view tag under the shop's cell id; a row without one gives null,
     * and the instanceof checks then fail.
     */
    private static Cell cell(View row) {
        return (Cell) row.getTag(com.pelmeria.ifxshop.R.id.cell);
    }

    /**
     * Depth-first walk in child order; a TextView or ViewGroup that is not VISIBLE is skipped
     * along with everything under it, so hidden texts never reach the string lists. Only the start
     * view and its descendants are checked, not the views above it.
     */
    private static List<TextView> texts(View view) {
        List<TextView> result = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            result.add((TextView) view);
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }

    /**
     * The shown text, with the currency format's non-breaking spaces as plain ones.
     */
    private static String plain(CharSequence text) {
        return text.toString().replace('\u00a0', ' ');
    }

    /**
     * Matches the whole shown text after plain(), not a substring, and returns the first match in
     * depth-first order; the failure message lists every visible string to show what was there
     * instead.
     */
    private static TextView text(View view, String text) {
        for (TextView each : texts(view)) {
            if (text.equals(plain(each.getText()))) {
                return each;
            }
        }
        // fail throws an AssertionError, so the return below exists only for the compiler.
        fail("No text " + text + " in " + strings(view));
        return null;
    }

    private static List<String> strings(View view) {
        List<String> result = new ArrayList<>();
        for (TextView each : texts(view)) {
            result.add(plain(each.getText()));
        }
        return result;
    }

    /**
     * Loads synchronously through the model and casts; an id that is not a standard article ends
     * in a ClassCastException.
     */
    private static StandardArticle article(int id) {
        return (StandardArticle) Article.loadSynchronously(new Ident32(id));
    }

    /**
     * listType and mode go into the CellConfiguration, and the last init argument picks the
     * layout: 0 here gives list rows, 1 gives the grid tiles seen in
     * cellFactoryChoosesTheCellByItemAndListType. Each call uses a new factory instance.
     */
    private static Cell createCell(Object item, int listType, int mode) {
        CatalogCellFactory factory = Factory.instance.create(CatalogCellFactory.class);
        factory.init(_activity, null, new CellConfiguration(listType, mode, null, null), 0);
        Cell cell = factory.createCell(item);
        // Choosing the cell class and binding the model are separate calls, and both use the same
        // item.
        cell.setCellModel(item);
        return cell;
    }

    /**
     * Taps the first child of the row's button frame and returns the newest dialog Robolectric has
     * recorded; if the tap opened none, this is an older dialog or null, and the cast or later
     * lookups fail.
     */
    private AlertDialog clickButton(View row) {
        ViewGroup buttonFrame = row.findViewById(com.pelmeria.wholesale.R.id.button_frame);
        buttonFrame.getChildAt(0).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * row is a picker index, not a quantity; the tests show that index n stands for (n + 1) × the
     * quantity step, e.g. index 2 gives 3, and index 4 gives 500 with a step of 100. Idling the
     * main looper after confirming lets work posted by the button run before the caller reads the
     * basket.
     */
    private static void pick(AlertDialog dialog, int row) {
        NumberPicker picker = findPicker(dialog.getWindow().getDecorView());
        picker.setValue(row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first NumberPicker in depth-first order, or null when the tree holds none.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker picker = findPicker(((ViewGroup) view).getChildAt(i));
                if (picker != null) {
                    return picker;
                }
            }
        }
        return null;
    }

    // region Catalog tab

    @Test
    public void catalogTabShowsTheTopDepartmentsAndATapOpensSubDepartmentsThenArticles() {
        start();
        _root.setCurrentTab("catalog");
        AdapterView<?> top = list(catalog());
        // Departments arrive asynchronously, so the count is awaited before any row is read;
        // reading earlier would see an empty or partial adapter.
        TestBackend.waitFor(() -> top.getAdapter().getCount() == 3);
        assertEquals("Assortment", catalog().getCurrentViewController().getTitle());
        assertTrue(cell(row(top, 0)) instanceof DepartmentCell);
        text(row(top, 0), "Kabels en leidingen");

        // Item clicks pass a null view with position and id equal; each tap pushes a new
        // controller onto the catalog stack.
        top.performItemClick(null, 0, 0);
        assertTrue(catalog().getCurrentViewController() instanceof DepartmentListViewController);
        assertEquals("Kabels en leidingen", catalog().getCurrentViewController().getTitle());
        AdapterView<?> children = list(catalog());
        assertEquals(2, children.getAdapter().getCount());
        text(row(children, 1), "Installatiebuis");

        children.performItemClick(null, 0, 0);
        assertTrue(catalog().getCurrentViewController() instanceof ArticleListViewController);
        AdapterView<?> articles = list(catalog());
        assertEquals(2, articles.getAdapter().getCount());
        assertTrue(cell(row(articles, 0)) instanceof SoneparNLStandardArticleCell);

        articles.performItemClick(null, 1, 1);
        assertTrue(catalog().getCurrentViewController() instanceof ArticleDetailViewController);
        // Four controllers: top departments, sub-departments, article list and article detail, one
        // pushed by each of the three taps.
        assertEquals(4, catalog().getViewControllers().size());
    }

    @Test
    public void showInAssortmentLandsOnTheDepartmentOrArticleInTheCatalogTab() {
        start();
        Department department = Department.load(new Ident32(21)).getUnsafeModel();
        // handleEvent returns true once handled; it switches to the catalog tab and rebuilds the
        // stack as two controllers ending at the department's list.
        assertTrue(_root.handleEvent(new ReconstructDepartmentEvent(department)));
        assertEquals("catalog", _root.getCurrentTabId());
        assertEquals(2, catalog().getViewControllers().size());
        assertEquals("Schakelaars en wandcontactdozen", catalog().getCurrentViewController().getTitle());
        assertEquals(2, list(catalog()).getAdapter().getCount());

        // A second reconstruction replaces the stack instead of pushing onto it, so the size stays
        // 2 with the article detail on top.
        assertTrue(_root.handleEvent(new ReconstructArticleEvent(article(1006))));
        assertEquals(2, catalog().getViewControllers().size());
        assertTrue(catalog().getCurrentViewController() instanceof ArticleDetailViewController);
        assertEquals("LED-paneel 60x60 cm 36 W 4000 K", catalog().getCurrentViewController().getTitle());
    }

    // endregion

    // region Rows

    @Test
    public void articleRowShowsItsPricesAndItsButtonPutsThePickedQuantityIntoTheBasket() {
        start();
        Cell cell = createCell(article(1006), 0, 0);
        assertTrue(cell instanceof SoneparNLStandardArticleCell);
        View row = cell.getView();
        // The row is built before its price has loaded, so the test waits for the current price
        // text before reading anything else.
        TestBackend.waitFor(() -> strings(row).contains("€ 54,00 / st"));
        text(row, "LED-paneel 60x60 cm 36 W 4000 K");
        text(row, "4007042 / LP6060-36");
        text(row, "st");
        TextView oldPrice = text(row, "€ 59,00 / st");
        // The old price is marked only by the strike-through paint flag, tested by masking the
        // flags.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Counted first because the backend's basket already holds positions when the app starts.
        int before = App.getInstance().getBasket().getPositions().size();
        AlertDialog dialog = clickButton(row);
        text(dialog.getWindow().getDecorView(), "Price");
        pick(dialog, 2);
        List<Position> positions = App.getInstance().getBasket().getPositions();
        assertEquals(before + 1, positions.size());
        // The new position is found by article id rather than by index, because its place in the
        // list is not fixed by the test.
        StandardArticlePosition added = (StandardArticlePosition) positions.stream()
                .filter(p -> new Ident32(1006).equals(((StandardArticlePosition) p).getArticleId())).findFirst().get();
        assertEquals(3, added.getQuantity());

        // Prices hidden for the user: a price that arrives again keeps the old price hidden too.
        App.getInstance().getSignedInUser().setPriceVisibility(false, false);
        // Binding the model again makes the cell refresh its prices under the new visibility, and
        // the old price view must then be GONE, not merely empty.
        cell.setCellModel(article(1006));
        assertEquals(View.GONE, oldPrice.getVisibility());
    }

    @Test
    public void pricesShowALoadingPlaceholderFirstAndNoneWhenThereIsNoPrice() {
        start();
        // An article the price resource has no entry for.
        View row = createCell(article(1009), 0, 0).getView();
        // "–" is the shown text for a missing price, and with it no string may begin with the
        // currency sign.
        TestBackend.waitFor(() -> strings(row).contains("–"));
        assertTrue(strings(row).stream().noneMatch(s -> s.startsWith("€")));

        // A price still on its way: only the placeholder.
        Cell cell = createCell(article(1004), 0, 0);
        com.pelmeria.wholesale.component.catalog.tableviewcells.price.SimplePriceController controller =
                Factory.instance.create(com.pelmeria.wholesale.component.catalog.tableviewcells.price.SimplePriceController.class);
        // The price view is put in a parent so strings() can walk it; a fresh Price observable has
        // no value yet, so only the "…" placeholder may show.
        TextView price = new TextView(RuntimeEnvironment.getApplication());
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        parent.addView(price);
        controller.setPriceView(price);
        controller.setPrice(new Price().getObservable());
        assertEquals("[…]", strings(parent).toString());
    }

    @Test
    public void articleDetailRowShowsNumberUnitBrandAndSupplierNumber() {
        start();
        Cell cell = createCell(article(1004), 1, 0);
        assertTrue(cell instanceof SoneparNLArticleDetailCell);
        // The expected list follows the depth-first order of the visible texts in the detail cell.
        assertEquals("[4007028, st, Niko, WS-IB-W]", strings(cell.getView()).toString());
    }

    @Test
    public void basketRowShowsThePriceOfItsQuantityAndItsButtonChangesTheQuantity() {
        start();
        // The first basket position the backend supplies; the price awaited below depends on it
        // being 10 of article 1001.
        StandardArticlePosition position = (StandardArticlePosition) App.getInstance().getBasket().getPositions().get(0);
        SelectionModel<Position> selection = new SelectionModel<>(position, ChoiceMode.MULTIPLE, null);
        // List type 2 with mode 1 asks for a basket row, and the checkbox click below toggles this
        // position in the selection.
        Cell cell = createCell(new PositionCellModel(position, selection), 2, 1);
        assertTrue(cell instanceof SoneparNLBasketPositionCell);
        View row = cell.getView();
        // 10 of article 1001 at its scale price from 10 on.
        TestBackend.waitFor(() -> strings(row).contains("€ 1.125,00"));
        text(row, "4007007 / VD3X25-100");
        ViewGroup checkboxFrame = row.findViewById(com.pelmeria.wholesale.R.id.checkbox_frame);
        assertEquals(View.VISIBLE, checkboxFrame.getVisibility());
        ((CheckBox) checkboxFrame.getChildAt(0)).performClick();
        assertTrue(selection.isSelected());

        // Picker index 4 is the fifth row, so (4 + 1) × 100 = 500.
        pick(clickButton(row), 4);
        // Rows are multiples of the article's quantity step (100).
        assertEquals(500, position.getQuantity());
    }

    @Test
    public void listAndOrderRowsShowTheirPositionAsTheModeAsks() {
        start();
        // The second basket position; this test changes its quantity, and the order-row check at
        // the end relies on that edit.
        StandardArticlePosition position = (StandardArticlePosition) App.getInstance().getBasket().getPositions().get(1);
        View shopping = createCell(new PositionCellModel(position, new SelectionModel<>(null, ChoiceMode.MULTIPLE, null)), 0, 0).getView();
        TestBackend.waitFor(() -> strings(shopping).contains("€ 2,45 / lengte 4 m"));
        // A shopping row (list type 0, mode 0) hides the selection checkbox.
        assertEquals(View.GONE, shopping.findViewById(com.pelmeria.wholesale.R.id.checkbox_frame).getVisibility());

        Cell edit = createCell(new PositionCellModel(position, new SelectionModel<>(null, ChoiceMode.MULTIPLE, null)), 0, 1);
        assertTrue(edit instanceof SoneparNLListPositionCell);
        // Index 6 yields 7, which is (6 + 1) × a step of 1.
        pick(clickButton(edit.getView()), 6);
        assertEquals(7, position.getQuantity());

        // List type 16 with mode 1 gives an order row: no button and no unit price, only the
        // quantity of 7 set above.
        View order = createCell(new PositionCellModel(position, new SelectionModel<>(null, ChoiceMode.MULTIPLE, null)), 16, 1).getView();
        assertEquals(View.GONE, order.findViewById(com.pelmeria.wholesale.R.id.button_frame).getVisibility());
        assertEquals(View.GONE, order.findViewById(com.pelmeria.wholesale.R.id.unit_price_row).getVisibility());
        text(order, "7");
    }

    @Test
    public void wholesaleGridTileShowsTheDepartmentName() {
        start();
        WHCatalogCellFactory factory = new WHCatalogCellFactory();
        // Init argument 1 asks for the grid layout, so a department gets the wholesale grid tile;
        // here the context is the application rather than the activity.
        factory.init(RuntimeEnvironment.getApplication(), null, new CellConfiguration(0, 0, null, null), 1);
        Department department = Department.load(new Ident32(30)).getUnsafeModel();
        Cell cell = factory.createCell(department);
        assertTrue(cell instanceof WHDepartmentGridCell);
        cell.setCellModel(department);
        text(cell.getView(), "Verlichting");
    }

    // endregion

    // region Choices and formats

    @Test
    public void cellFactoryChoosesTheCellByItemAndListType() {
        start();
        Department department = Department.load(new Ident32(30)).getUnsafeModel();
        PositionCellModel position = new PositionCellModel(App.getInstance().getBasket().getPositions().get(0), new SelectionModel<>(null, ChoiceMode.MULTIPLE, null));
        // List type 16 still gives the standard article cell for an article, and a position model
        // in the detail list type 1 gets the list position cell.
        assertTrue(createCell(department, 0, 0) instanceof DepartmentCell);
        assertTrue(createCell(article(1004), 16, 0) instanceof SoneparNLStandardArticleCell);
        assertTrue(createCell(position, 16, 1) instanceof SoneparNLListPositionCell);
        assertTrue(createCell(position, 1, 0) instanceof SoneparNLListPositionCell);
        // An item of no catalog type, here a String, must be rejected with
        // IllegalArgumentException; fail() catches the case where it is accepted.
        try {
            createCell("text", 0, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // In a grid the NL factory gives the tile: the icon over the name on two lines.
        CatalogCellFactory nl = Factory.instance.create(CatalogCellFactory.class);
        nl.init(RuntimeEnvironment.getApplication(), null, new CellConfiguration(0, 0, null, null), 1);
        Cell tile = nl.createCell(department);
        tile.setCellModel(department);
        TextView name = tile.getView().findViewById(com.pelmeria.ifxshop.R.id.text);
        // The tile's root is a vertical LinearLayout, so the icon sits above the name.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) tile.getView()).getOrientation());
        assertEquals(2, name.getMaxLines());
        text(tile.getView(), "Verlichting");
    }

    @Test
    public void priceFormatterGivesTheValueWithItsUnitAndTheOldValueOnlyWhenThereIsOne() {
        start();
        Price rebate = article(1006).loadPrice().getUnsafeModel();
        Price plain = article(1004).loadPrice().getUnsafeModel();
        // Both prices load through their observables, and the formatter is fed only after both are
        // available.
        TestBackend.waitFor(() -> rebate.isAvailable() && plain.isAvailable());
        PriceFormatter formatter = Factory.instance.create(PriceFormatter.class);
        // With a display unit, " / st" is appended; article 1006 carries a rebate, so both a
        // current and an old value exist.
        formatter.update(rebate, article(1006).getPriceDisplayUnit());
        assertEquals("€ 54,00 / st", plain(formatter.getFormattedPrice()));
        assertEquals("€ 59,00 / st", plain(formatter.getFormattedOldPrice()));
        // A null unit drops the suffix, and a price with no old value gives null for the old
        // price.
        formatter.update(plain, null);
        assertEquals("€ 6,80", plain(formatter.getFormattedPrice()));
        assertNull(formatter.getFormattedOldPrice());
    }

    // endregion

    // region Price blocks

    @Test
    public void grossNetBlockShowsTheCombinedPriceAsLoaded() {
        start();
        // The loader yields one Price holding both values shown below; waiting on its state keeps
        // getModel from handing over a price still loading.
        Price.Observable combined = new WHPriceLoader(new Ident32(1004)).loadPrice();
        TestBackend.waitFor(() -> combined.getState().isAvailable());
        GrossNetPriceController controller = Factory.instance.create(GrossNetPriceController.class);
        controller.setPriceDisplayUnit(article(1004).getPriceDisplayUnit());
        controller.setPrice(combined.getModel());
        View view = controller.getComponent().getRoot();
        // The contract's net price, then the gross price.
        TestBackend.waitFor(() -> strings(view).contains("€ 5,10 / st") && strings(view).contains("€ 6,80 / st"));
        // Labels and values are separate TextViews, so both labels are checked on their own.
        assertTrue(strings(view).containsAll(java.util.Arrays.asList("Net", "Gross")));
    }

    @Test
    public void pickerHeaderShowsASimplePriceOrTheScaleLines() {
        start();
        QuantityPickerPriceController header = Factory.instance.create(QuantityPickerPriceController.class);
        Price simple = article(1004).loadPrice().getUnsafeModel();
        Price scale = article(1001).loadPrice().getUnsafeModel();
        TestBackend.waitFor(() -> simple.isAvailable() && scale.isAvailable());
        header.setPriceDisplayUnit(article(1004).getPriceDisplayUnit());
        header.setPrice(simple);
        View view = header.getComponent().getRoot();
        // Shop prices are scale prices: one line from 1 when there are no lower ones.
        assertEquals("[Price, st, From 1, € 6,80 / st]", strings(view).toString());

        // Setting a second price replaces the lines; article 1001 has three scale lines, from 1, 5
        // and 10 items.
        header.setPrice(scale);
        assertEquals("[Price, st, From 1, € 129,00 / st, From 5, € 119,00 / st, From 10, € 112,50 / st]", strings(view).toString());
    }

    // endregion

    // region Unit controllers

    @Test
    public void salesUnitControllerShowsTheSalesUnit() {
        start();
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Each unit controller takes an article observable and writes its unit text into the given
        // view.
        new WHSalesUnitController(view).setArticle(article(1003).getObservable());
        assertEquals("lengte 4 m", view.getText().toString());
    }

    @Test
    public void quantityStepUnitControllerShowsTheSalesUnit() {
        start();
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        new WHQuantityStepUnitController(RuntimeEnvironment.getApplication(), view).setArticle(article(1001).getObservable());
        assertEquals("rol 100 m", view.getText().toString());
    }

    @Test
    public void quantityUnitControllerShowsTheQuantityInTheBaseUnit() {
        start();
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        WHQuantityUnitController controller = new WHQuantityUnitController(view);
        // The quantity is set before the article, and the text joins 12 with the article's base
        // unit.
        controller.setQuantity(12);
        controller.setArticle(article(1001).getObservable());
        assertEquals("12 m", view.getText().toString());
    }

    @Test
    public void packagingUnitHeaderShowsThePackagingUnitOrHides() {
        start();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        PackagingUnitHeaderController header = new PackagingUnitHeaderController(RuntimeEnvironment.getApplication(), parent);
        // Article 1003 has a packaging unit, so the label and its value show; article 1006 has
        // none, so the whole header view is GONE rather than showing an empty line.
        header.setArticle(article(1003).getObservable());
        assertEquals("[Packaging unit, bundel 25 st]", strings(header.getView()).toString());
        header.setArticle(article(1006).getObservable());
        assertEquals(View.GONE, header.getView().getVisibility());
    }

    // endregion
}
