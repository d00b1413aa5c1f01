/*
 * Robolectric tests of the basket tab, built on the start, tab, list, menu, click, search and
 * screenshot helpers of AccountScreensTest. They read positions and the optional contract header
 * straight from the basket's ListView, whose header, when present, takes adapter position 0. The
 * tests cover row prices and the total, deleting selected rows in edit mode, checkout and e-mail,
 * a position added while another tab is current, choosing and clearing a contract through the
 * selection screen, and a closed basket screen that no longer reacts to contract changes.
 */
package com.pelmeria.sonepar.nl.tu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmeria.android.App;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.basket.BasketViewController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.model.user.contract.SelectedContract;
import com.pelmeria.android.model.user.lists.addpositionstrategy.AddPositionStrategy;
import com.pelmeria.android.model.user.position.DefaultPositionFactory;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.basket.WHBasketViewController;
import com.pelmeria.wholesale.component.contract.ContractSelectionViewController;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The basket tab: positions, edit mode, the contract header and its selection, checkout and e-mail.
 */
public class BasketScreenTest extends AccountScreensTest {

    /**
     * Header views come first in the adapter, so counting starts after them, and every remaining
     * item must be a Position.
     */
    private static List<String> positionKeys(ListView list) {
        List<String> keys = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            keys.add(((Position) list.getAdapter().getItem(i)).getId().getKey());
        }
        return keys;
    }

    /**
     * Builds a fresh view for adapter position 0 when the list has a header, so the result is not
     * one of the list's attached children; returns null when there is no header.
     */
    private static View header(ListView list) {
        return list.getHeaderViewsCount() > 0 ? list.getAdapter().getView(0, null, list) : null;
    }

    @Test
    public void theBasketShowsItsPositionsAndDeletesTheSelectedOnesInEditMode() throws Exception {
        start();
        NavigationController nav = openTab("basket");
        ViewController basket = nav.getCurrentViewController();
        assertTrue(basket instanceof WHBasketViewController);
        ListView list = list(basket);
        // The two positions arrive in this order, with no contract header because the role lacks
        // READ_CONTRACT.
        assertEquals(Arrays.asList("0a0b0c0d00000001", "0a0b0c0d00000002"), positionKeys(list));
        assertNull("no contract header without READ_CONTRACT", header(list));
        // The total is filled asynchronously, so the test waits until it shows a currency amount.
        TestBackend.waitFor(() -> ((TextView) _activity.findViewById(com.pelmeria.ifxshop.R.id.total)).getText().toString().contains("€"));
        saveScreen("basket");
        // The total is the sum of the rows: 10 of the first article at its scale price from 10 on.
        assertEquals("€ 1.125,00", rowPrice(list.getChildAt(0)));
        assertEquals("€ 4,90", rowPrice(list.getChildAt(1)));
        // 1.125,00 + 4,90 = 1.129,90, formatted with non-breaking spaces made plain.
        assertEquals("Total: € 1.129,90", ((TextView) _activity.findViewById(com.pelmeria.ifxshop.R.id.total)).getText().toString().replace('\u00a0', ' '));

        Button delete = _activity.findViewById(com.pelmeria.ifxshop.R.id.delete);
        // The delete bar is hidden outside edit mode; menu item 1 switches edit mode on, and
        // calling it again switches it off.
        assertEquals(View.GONE, ((View) delete.getParent()).getVisibility());
        selectMenuItem(1);
        assertEquals(View.VISIBLE, ((View) delete.getParent()).getVisibility());
        assertFalse(delete.isEnabled());
        // Selecting the second row enables delete, and after deleting, only the first position's
        // key is left.
        click(list, 1);
        assertTrue(delete.isEnabled());
        saveScreen("basket-edit");
        delete.performClick();
        TestBackend.waitFor(() -> true);

        assertEquals(Arrays.asList("0a0b0c0d00000001"), positionKeys(list));
        assertEquals(1, App.getInstance().getBasket().getPositions().size());
        selectMenuItem(1);
        assertEquals(View.GONE, ((View) delete.getParent()).getVisibility());

        _activity.findViewById(com.pelmeria.ifxshop.R.id.checkout).performClick();
        // Checkout starts the checkout activity by class name, and menu item 2 starts an e-mail.
        assertEquals("com.pelmeria.android.component.checkout.CheckoutActivity", nextStartedActivity().getComponent().getClassName());
        selectMenuItem(2);
        Intent email = nextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("separated by a Semikolon (;)."));
        // (?s) lets .* span line breaks; the body must end with a line of digits followed by ";10"
        // and a newline.
        assertTrue(body, body.matches("(?s).*\\n\\d+;10\\n$"));
    }

    @Test
    public void aPositionAddedOnAnotherTabShowsAsARowOnTheBasketTab() {
        // These server entries are emptied before start, so the basket list opens with no rows.
        _backend.server().entries(101).entrySet().clear();
        start();
        ListView list = list(openTab("basket").getCurrentViewController());
        assertEquals(0, list.getChildCount());
        openTab("world");
        Basket basket = App.getInstance().getBasket();
        // A position with 3 of article 1004 is added and saved while the world tab is current;
        // returning to the basket shows it as one row.
        Factory.instance.create(AddPositionStrategy.class).addPosition(basket,
                new DefaultPositionFactory().createArticlePosition(Article.loadSynchronously(new Ident32(1004)), 3));
        basket.save();
        openTab("basket");
        assertEquals(1, list.getChildCount());
    }

    /**
     * The first text in the row's views that is an amount.
     */
    private static String rowPrice(View view) {
        // Searches the view tree depth-first and returns the first text starting with "€"; it
        // returns null when no text in the row does.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("€")) {
            return ((TextView) view).getText().toString().replace('\u00a0', ' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String price = rowPrice(((ViewGroup) view).getChildAt(i));
            if (price != null) {
                return price;
            }
        }
        return null;
    }

    @Test
    public void theContractHeaderShowsTheSelectedContractOutsideEditModeAndATapSelectsAnother() throws Exception {
        start();
        giveRole(Permission.READ_BASKET, Permission.UPDATE_BASKET, Permission.READ_CONTRACT);
        // The contract saved with a second value is listed under the consignments group, with that
        // value on a second line.
        saveContract("Zuidas tower B", null);
        saveContract("Kanaalweg depot", "Depot Kanaalweg");
        saveContract("Amstel flats", null);
        NavigationController nav = openTab("basket");
        ListView list = list(nav.getCurrentViewController());
        assertEquals(getString(R.string.no_contract_selected), ((TextView) header(list).findViewById(R.id.text)).getText().toString());
        selectMenuItem(1);
        assertNull("no header in edit mode", header(list));
        selectMenuItem(1);

        header(list).performClick();
        ViewController selection = nav.getCurrentViewController();
        assertTrue(selection instanceof ContractSelectionViewController);
        ListView contracts = list(selection);
        // The no-contract row always comes first, and within a group the contracts are sorted by
        // name, so Amstel precedes Zuidas even though it was saved after it.
        assertEquals(Arrays.asList(getString(R.string.no_contract_selected), "-Consignments", "Kanaalweg depot\nDepot Kanaalweg",
                "-Buildings", "Amstel flats", "Zuidas tower B"), rows(contracts));
        saveScreen("contract-selection");

        // Surrounding spaces and capitals do not stop " zuid " from matching "Zuidas tower B".
        search(101, " zuid ");
        assertEquals(Arrays.asList(getString(R.string.no_contract_selected), "-Buildings", "Zuidas tower B"), rows(contracts));
        search(101, "noord");
        assertEquals(Arrays.asList(getString(R.string.no_contract_selected)), rows(contracts));
        search(101, "kanaalweg");
        // After the search for kanaalweg the rows are [no contract, -Consignments, Kanaalweg
        // depot], so index 2 is the contract.
        click(contracts, 2);

        assertTrue(nav.getCurrentViewController() instanceof WHBasketViewController);
        Contract selected = App.getInstance().getSignedInUser().getSelectedContract().getContract().getModel();
        assertEquals("Kanaalweg depot", selected.getName());
        assertEquals("Kanaalweg depot", ((TextView) header(list).findViewById(R.id.text)).getText().toString());
        saveScreen("basket-contract");

        header(list).performClick();
        // Row 0 is the no-contract row; choosing it clears the selected contract id.
        click(list(nav.getCurrentViewController()), 0);
        assertNull(App.getInstance().getSignedInUser().getSelectedContractId());
        assertEquals(getString(R.string.no_contract_selected), ((TextView) header(list).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aClosedBasketScreenNoLongerFollowsTheSelectedContractOrItsName() {
        start();
        giveRole(Permission.READ_CONTRACT);
        Contract contract = saveContract("Zuidas tower B", null);
        SelectedContract selection = App.getInstance().getSignedInUser().getSelectedContract();
        selection.setSelectedContractId(contract.getId());
        selection.save();
        NavigationController nav = openTab("basket");
        // A second basket screen is pushed, and its header text view is kept so it can be checked
        // after that screen is closed.
        nav.addViewController(new Intent(_activity, BasketViewController.class));
        TextView name = header(list(nav.getCurrentViewController())).findViewById(R.id.text);
        assertEquals("Zuidas tower B", name.getText().toString());

        // Going back closes the pushed screen. The later rename and the cleared selection, each
        // followed by idle(), must leave its kept text unchanged.
        nav.back();
        Contract renamed = contract.copyForEditing();
        renamed.setName("Zuidas tower C");
        renamed.save();
        idle();
        assertEquals("a closed screen hears no contract", "Zuidas tower B", name.getText().toString());
        selection.setSelectedContractId(null);
        selection.save();
        idle();
        assertEquals("nor the selection", "Zuidas tower B", name.getText().toString());
    }

    private static String getString(int res) {
        return App.getInstance().getString(res);
    }
}
