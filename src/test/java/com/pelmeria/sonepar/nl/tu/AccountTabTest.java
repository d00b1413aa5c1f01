/*
 * Robolectric tests of the account tab (contracts, delivery addresses, orders) and of the lists
 * tab, built on the helpers of AccountScreensTest. Each test starts the app, seeds a role or data,
 * reaches a screen by tapping the row with a given text, and then asserts on rows(), toolbar menu
 * items and form fields. Permission cases call giveRole again with the full set of permissions and
 * check that the open screen updates. The shopping list test changes quantities through each
 * position's quantity dialog and then syncs, to compare with the server's stored copy. Private
 * helpers collect a form's EditTexts in layout order and reach a position row's button, its
 * quantity text and the dialog's NumberPicker.
 */
package com.pelmeria.sonepar.nl.tu;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.pelmeria.android.App;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.account.address.AddressFormatter;
import com.pelmeria.android.component.account.address.ContactPersonParser;
import com.pelmeria.android.component.order.orderdetail.OrderDetailViewController;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.android.resources.order.OrderState;
import com.pelmeria.android.service.core.CoreService;
import com.pelmeria.sonepar.nl.component.account.address.SoneparNLContactPersonParser;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.component.account.contract.WHContractViewController;
import com.pelmeria.wholesale.component.account.order.WHOrderListItem;
import com.pelmeria.wholesale.component.account.order.WHOrderState;
import com.pelmeria.wholesale.model.user.lists.WHShoppingListComparator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account tab: contracts, delivery addresses, orders and shopping lists.
 */
public class AccountTabTest extends AccountScreensTest {

    /**
     * Menu item ids that the tests look up in the toolbar menu; selectMenuItem asserts that the
     * item exists before it selects it.
     */
    private static final int MENU_NEW = 100;
    private static final int MENU_SEARCH = 101;
    private static final int MENU_SAVE = 11;

    /**
     * Resolves a string resource through the app, so it can be compared with localized titles.
     */
    private static String string(int res) {
        return App.getInstance().getString(res);
    }

    /**
     * Depth-first collection in layout order, so index 0 is the first field on the form.
     */
    private static List<EditText> fields(View form) {
        List<EditText> fields = new ArrayList<>();
        collect(form, fields);
        return fields;
    }

    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /**
     * The title must match one of the account list's rows exactly; otherwise indexOf gives -1 and
     * the click goes to position -1.
     */
    private NavigationController openAccountEntry(String title) {
        NavigationController nav = openTab("account");
        ListView entries = list(nav.getCurrentViewController());
        click(entries, rows(entries).indexOf(title));
        return nav;
    }

    @Test
    public void contractsAreListedSearchedCreatedEditedAndDeletedAsTheRolePermits() throws Exception {
        start();
        saveContract("Zuidas tower B", null);
        saveContract("Amstel flats", null);
        NavigationController nav = openTab("account");
        // With the default role the account list has no Contracts entry.
        assertFalse(rows(list(nav.getCurrentViewController())).contains("Contracts"));

        giveRole(Permission.READ_CONTRACT);
        openAccountEntry("Contracts");
        ViewController contracts = nav.getCurrentViewController();
        assertTrue(contracts instanceof WHContractViewController);
        ListView list = list(contracts);
        // With only the read permission, rows show with the "-" mark of disabled rows, there is no
        // new item, and both entries of the long-press menu are disabled.
        assertEquals("rows disabled without the update permission", Arrays.asList("-Amstel flats", "-Zuidas tower B"), rows(list));
        assertFalse(menu().findItem(MENU_NEW).isVisible());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog contextMenu = latestAlert();
        assertFalse(contextMenu.getListView().getAdapter().isEnabled(0));
        assertFalse(contextMenu.getListView().getAdapter().isEnabled(1));
        contextMenu.dismiss();

        giveRole(Permission.READ_CONTRACT, Permission.CONTRACT_CREATE_PERMISSION, Permission.CONTRACT_UPDATE_PERMISSION,
                Permission.CONTRACT_DELETE_PERMISSION);
        // After a wider role is given, the same list re-enables its rows without being reopened.
        assertEquals(Arrays.asList("Amstel flats", "Zuidas tower B"), rows(list));
        search(MENU_SEARCH, "zuid");
        // The filter ignores case: "zuid" keeps only Zuidas tower B.
        assertEquals(Arrays.asList("Zuidas tower B"), rows(list));
        saveScreen("contracts");

        selectMenuItem(MENU_NEW);
        View form = nav.getCurrentViewController().getView();
        selectMenuItem(MENU_SAVE);
        // The identity check shows that saving with an empty name did not pop or replace the form.
        assertTrue("an empty name keeps the form open", nav.getCurrentViewController().getView() == form);
        fields(form).get(0).setText("Centraal station");
        saveScreen("contract-new");
        selectMenuItem(MENU_SAVE);
        // A valid save pops back to the same contracts controller object, not to a new one.
        assertSame(contracts, nav.getCurrentViewController());
        assertEquals("the filter is reset when the list appears again",
                Arrays.asList("Amstel flats", "Centraal station", "Zuidas tower B"), rows(list));

        // Position 1 is Centraal station, because the rows are in alphabetical order.
        click(list, 1);
        EditText name = fields(nav.getCurrentViewController().getView()).get(0);
        assertEquals("Centraal station", name.getText().toString());
        name.setText("Centraal station west");
        selectMenuItem(MENU_SAVE);
        assertEquals(Arrays.asList("Amstel flats", "Centraal station west", "Zuidas tower B"), rows(list));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Entry 1 of the long-press menu opens a confirmation dialog; its negative button leaves
        // all three rows in place.
        shadowOf(latestAlert()).clickOnItem(1);
        AlertDialog confirm = latestAlert();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(3, rows(list).size());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(latestAlert()).clickOnItem(1);
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion's list update is posted, so the looper has to run before the rows are read;
        // row 0, Amstel flats, is gone.
        idle();
        assertEquals(Arrays.asList("Centraal station west", "Zuidas tower B"), rows(list));
    }

    @Test
    public void droppedContractRowsAndAClosedContractScreenNoLongerFollowTheRoleOrTheContracts() {
        start();
        Contract contract = saveContract("Zuidas tower B", null);
        NavigationController nav = openTab("account");
        // The contract screen is pushed directly by intent, so the account list's permission check
        // does not apply.
        nav.addViewController(new Intent(_activity, WHContractViewController.class));
        // The role arrives before the screen's menu is prepared.
        giveRole(Permission.READ_CONTRACT);
        ListView list = list(nav.getCurrentViewController());
        // The row is taken before the search, which replaces the adapter's rows and drops this
        // row.
        ListItem row = (ListItem) list.getAdapter().getItem(0);
        search(MENU_SEARCH, "zuid");
        giveRole(Permission.READ_CONTRACT, Permission.CONTRACT_UPDATE_PERMISSION);
        assertFalse("a dropped row hears no role", row.isEnabled());
        Contract renamed = contract.copyForEditing();
        renamed.setName("Zuidas tower C");
        renamed.save();
        // The dropped row's view still shows the old name after the contract was renamed and
        // saved.
        assertEquals("nor its contract", "Zuidas tower B", findText(row.getView()).getText().toString());

        ListAdapter adapter = list.getAdapter();
        int count = adapter.getCount();
        // The adapter, its count and the menu item are captured before nav.back() closes the
        // screen, so the following role and contract changes can be checked against them.
        MenuItem newItem = menu().findItem(MENU_NEW);
        nav.back();
        giveRole(Permission.READ_CONTRACT, Permission.CONTRACT_CREATE_PERMISSION);
        assertFalse("a closed screen hears no role", newItem.isVisible());
        saveContract("Zuidpark", null);
        assertEquals("nor the contract list", count, adapter.getCount());
    }

    @Test
    public void deliveryAddressesPutTheSelectedContractsAddressFirstAndShowTheNLForm() throws Exception {
        start();
        NavigationController nav = openAccountEntry("Delivery addresses");
        ListView list = list(nav.getCurrentViewController());
        List<Address> addresses = App.getInstance().getSignedInUser().getAddressList().getAddresses();
        AddressFormatter formatter = Factory.instance.create(AddressFormatter.class, App.getInstance());
        // addresses index 0 is the company's default address and index 1 is a personal address, as
        // the formatted strings below show.
        String company = formatter.format(addresses.get(0)).toString();
        String jan = formatter.format(addresses.get(1)).toString();
        assertEquals("t.a.v. J. de Vries\nInstallatiebedrijf De Vries\nWarehouse\nKanaalweg 14B\n3526 KL Utrecht", company);
        assertEquals("Jan de Vries\nGustav Mahlerlaan 300\n1082 ME Amsterdam", jan);
        assertEquals("the default address first", Arrays.asList(company, jan), rows(list));
        saveScreen("addresses");

        // The contract's deliveryAddressId is set to address 1 and the contract is made the
        // selected one. The screen is then left and reopened so that its list is rebuilt with that
        // address first.
        Contract contract = saveContract("Zuidas tower B", null);
        Contract copy = contract.copyForEditing();
        copy.getInstance();
        com.pelmeria.android.resources.contract.Contract instance = com.pelmeria.android.ifxcore.store.ResourceSerializer.fromJson(
                com.pelmeria.android.resources.contract.Contract.class,
                com.google.gson.JsonParser.parseString("{\"id\": \"" + contract.getId().getKey() + "\", \"name\": \"Zuidas tower B\","
                        + " \"deliveryAddressId\": \"" + addresses.get(1).getId().getKey() + "\"}").getAsJsonObject(), false);
        App.getInstance().getResourceModelManager().change(com.pelmeria.android.resources.ResourceId.CONTRACT, contract.getId(), instance);
        App.getInstance().getSignedInUser().getSelectedContract().setSelectedContractId(contract.getId());
        App.getInstance().getSignedInUser().getSelectedContract().save();
        nav.back();
        openAccountEntry("Delivery addresses");
        list = list(nav.getCurrentViewController());
        assertEquals("the selected contract's address first", Arrays.asList(jan, company), rows(list));
        // 101 is MENU_SEARCH; "utrecht" matches only the company address.
        search(101, "utrecht");
        assertEquals(Arrays.asList(company), rows(list));

        search(101, "");
        // The empty query restores both rows; after the reordering, row 1 is the company address.
        click(list, 1);
        View form = nav.getCurrentViewController().getView();
        assertTrue(form instanceof ScrollView);
        List<EditText> fields = fields(form);
        // The form splits the house number into its digits and its suffix: 14 and B, between the
        // postal code and the street.
        assertEquals(Arrays.asList("Installatiebedrijf De Vries", "3526 KL", "14", "B", "Kanaalweg", "Utrecht"),
                Arrays.asList(fields.get(0).getText().toString(), fields.get(1).getText().toString(), fields.get(2).getText().toString(),
                        fields.get(3).getText().toString(), fields.get(4).getText().toString(), fields.get(5).getText().toString()));
        // The house-number field accepts digits only and has suggestions turned off.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, fields.get(2).getInputType());
        saveScreen("address-form");

        ContactPersonParser parser = Factory.instance.create(ContactPersonParser.class, App.getInstance());
        assertTrue(parser instanceof SoneparNLContactPersonParser);
        // With a null content resolver, the assertion below checks that the person's name on
        // address 0 is the company name.
        parser.parsePerson("content://com.android.contacts/contacts/1", addresses.get(0), (ContentResolver) null);
        assertEquals("Installatiebedrijf De Vries", addresses.get(0).getPerson().getName());
    }

    @Test
    public void ordersShowTheirStateAndATapOpensTheDetail() throws Exception {
        start();
        NavigationController nav = openAccountEntry("Orders");
        ListView list = list(nav.getCurrentViewController());
        assertTrue(list.getAdapter().getItem(0) instanceof WHOrderListItem);
        View pending = list.getAdapter().getView(0, null, list);
        assertEquals("ORD-2026-0412", ((TextView) pending.findViewById(com.pelmeria.wholesale.R.id.text1)).getText().toString());
        assertTrue(((TextView) pending.findViewById(com.pelmeria.wholesale.R.id.text2)).getText().toString().startsWith("Ordered: "));
        assertEquals("Cons.: Zuidas tower B", ((TextView) pending.findViewById(com.pelmeria.wholesale.R.id.text3)).getText().toString());
        assertEquals("Ref.: Floor 12 risers", ((TextView) pending.findViewById(com.pelmeria.wholesale.R.id.text4)).getText().toString());
        // On an open order the spacer is gone; on the closed order the consignment line (text3) is
        // gone instead.
        assertEquals(View.GONE, pending.findViewById(com.pelmeria.wholesale.R.id.spacer).getVisibility());
        View closed = list.getAdapter().getView(3, null, list);
        assertEquals("ORD-2026-0388", ((TextView) closed.findViewById(com.pelmeria.wholesale.R.id.text1)).getText().toString());
        assertTrue(((TextView) closed.findViewById(com.pelmeria.wholesale.R.id.text2)).getText().toString().startsWith("Delivered: "));
        assertEquals(View.GONE, closed.findViewById(com.pelmeria.wholesale.R.id.text3).getVisibility());
        // Row 2 is a disabled section row (the "-" mark), Completed, that separates the closed
        // order below it from the open ones above.
        assertEquals(Arrays.asList("ORD-2026-0412", "ORD-2026-0401", "-Completed", "ORD-2026-0388"), rows(list));
        saveScreen("orders");

        click(list, 0);
        ViewController detail = nav.getCurrentViewController();
        assertTrue(detail instanceof OrderDetailViewController);
        assertEquals("ORD-2026-0412", detail.getTitle());
        ListView positions = list(detail);
        // The detail's first two positions carry quantities 12 and 3.
        assertEquals(Arrays.asList(12, 3), Arrays.asList(((Position) positions.getAdapter().getItem(0)).getQuantity(),
                ((Position) positions.getAdapter().getItem(1)).getQuantity()));

        assertEquals("Partially delivered", WHOrderState.of(OrderState.PARTIALLY_DELIVERED).getName(App.getInstance()));
        assertEquals("Cancelled", WHOrderState.of(OrderState.CANCELLED).getName(App.getInstance()));
        // A null state maps to UNKNOWN, whose name is null.
        assertSame(WHOrderState.UNKNOWN, WHOrderState.of(null));
        assertNull(WHOrderState.UNKNOWN.getName(App.getInstance()));
    }

    @Test
    public void shoppingListsShowTheirPositionsAndSortWithTheTopListFirst() throws Exception {
        start();
        NavigationController nav = openTab("lists");
        ListView list = list(nav.getCurrentViewController());
        // The lists show in alphabetical order.
        assertEquals(Arrays.asList("Bathroom renovation", "Stock van"), rows(list));
        saveScreen("lists");
        click(list, 1);
        assertEquals("Stock van", nav.getCurrentViewController().getTitle());
        ListView positions = list(nav.getCurrentViewController());
        assertEquals(25, ((Position) positions.getAdapter().getItem(0)).getQuantity());

        List<ShoppingList> lists = new ArrayList<>(App.getInstance().getSignedInUser().getShoppingListManager().getLists());
        WHShoppingListComparator comparator = new WHShoppingListComparator() {
            @Override
            protected String getNameOfFirstTopListedList() {
                return "stock VAN";
            }
        };
        // The overridden name is given in another letter case, yet Stock van sorts first, so the
        // comparator matches that name without regard to case.
        Collections.sort(lists, comparator);
        assertEquals("Stock van", lists.get(0).getName());
        // Comparing a list with null gives 0.
        assertEquals(0, comparator.compare(lists.get(0), null));
    }

    private static View button(ListView positions, int index) {
        // The first child of a row's button_frame is the quantity button; child 1 of the button's
        // parent is the quantity text that shownQuantities reads.
        return ((ViewGroup) positions.getAdapter().getView(index, null, positions).findViewById(com.pelmeria.wholesale.R.id.button_frame)).getChildAt(0);
    }

    private static List<String> shownQuantities(ListView positions) {
        List<String> quantities = new ArrayList<>();
        for (int i = 0; i < positions.getAdapter().getCount(); i++) {
            quantities.add(((TextView) ((ViewGroup) button(positions, i).getParent()).getChildAt(1)).getText().toString());
        }
        return quantities;
    }

    /**
     * Checks only the children of the view at each level, depth-first, and returns the first
     * NumberPicker found, or null.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                NumberPicker picker = child instanceof NumberPicker ? (NumberPicker) child : findPicker(child);
                if (picker != null) {
                    return picker;
                }
            }
        }
        return null;
    }

    /**
     * pickerRow is the picker's value, not the quantity: in the test, value 2 shows 300 and value
     * 4 shows 500.
     */
    private static void changeQuantity(ListView positions, int index, int pickerRow) {
        button(positions, index).performClick();
        // The quantity dialog is a support-library AlertDialog, so it cannot be read through
        // latestAlert(), which casts to the platform type.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        findPicker(dialog.getWindow().getDecorView()).setValue(pickerRow);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aListsChangedQuantitiesAreKeptInTheListAndReachTheServer() throws Exception {
        start();
        giveRole(Permission.READ_SHOPPINGLIST, Permission.UPDATE_SHOPPINGLIST);
        NavigationController nav = openTab("lists");
        click(list(nav.getCurrentViewController()), 0);
        ListView positions = list(nav.getCurrentViewController());
        // Both positions' article models must be loaded before the quantity buttons can be used
        // for editing.
        TestBackend.waitFor(() -> ((StandardArticlePosition) positions.getAdapter().getItem(0)).getArticleObservable().getModel() != null
                && ((StandardArticlePosition) positions.getAdapter().getItem(1)).getArticleObservable().getModel() != null);
        selectMenuItem(1);
        // Menu item 1 switches the list into editing, and its title then reads the done string.
        assertEquals(string(com.pelmeria.ifxshop.R.string.done), menu().findItem(1).getTitle().toString());
        changeQuantity(positions, 0, 2);
        changeQuantity(positions, 1, 4);
        assertEquals(Arrays.asList("300", "500"), shownQuantities(positions));
        saveScreen("list-edit");

        nav.back();
        idle();
        // Leaving and reopening the list shows that the new quantities were stored in the list,
        // not only in the rows that were displayed.
        click(list(nav.getCurrentViewController()), 0);
        ListView reopened = list(nav.getCurrentViewController());
        assertEquals(Arrays.asList(300, 500), Arrays.asList(((Position) reopened.getAdapter().getItem(0)).getQuantity(),
                ((Position) reopened.getAdapter().getItem(1)).getQuantity()));

        // A one-element array lets the lambda set the flag; waitFor polls it until the user-domain
        // sync reports success.
        boolean[] synced = new boolean[1];
        App.getInstance().getSyncService().startSync(new int[]{CoreService.DOMAIN_USER}, null, success -> synced[0] = true, null);
        TestBackend.waitFor(() -> synced[0]);
        // Reads the positions of the server's entry under that shopping list key, to check that
        // the new quantities reached the server.
        JsonArray stored = _backend.server().entries(ResourceId.SHOPPINGLIST).getAsJsonObject("1a2b3c4d00000001").getAsJsonArray("positions");
        assertEquals(Arrays.asList(300, 500), Arrays.asList(stored.get(0).getAsJsonObject().get("quantity").getAsInt(),
                stored.get(1).getAsJsonObject().get("quantity").getAsInt()));
    }

    @Test
    public void aReadOnlyListOrAUserWithoutUpdatePermissionGetsNoEdit() {
        start();
        giveRole(Permission.READ_SHOPPINGLIST, Permission.UPDATE_SHOPPINGLIST);
        NavigationController nav = openTab("lists");
        click(list(nav.getCurrentViewController()), 1);
        assertEquals("Stock van", nav.getCurrentViewController().getTitle());
        // Stock van gets no edit item, even for a user who has the update permission.
        assertNull(menu().findItem(1));

        nav.back();
        // Without the update permission, Bathroom renovation, which had an edit item before, gets
        // none either.
        giveRole(Permission.READ_SHOPPINGLIST);
        click(list(nav.getCurrentViewController()), 0);
        assertEquals("Bathroom renovation", nav.getCurrentViewController().getTitle());
        assertNull(menu().findItem(1));
    }
}
