/*
 * Follows the signed-in user's data through the model classes after the app has started and synced
 * against the local backend. The tests cover the basket, contracts and the selected contract,
 * addresses, orders and shopping lists. They change models locally, run the sync helper for chosen
 * domains, and then compare the backend's stored entries, read through server().entries with a
 * store number, with what the models show. The quantities helper turns a position list into id
 * keys and quantities, in list order, so whole lists can be compared with one equals.
 */
package com.pelmeria.sonepar.nl.tu;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.model.user.contract.ContractList;
import com.pelmeria.android.model.user.contract.SelectedContract;
import com.pelmeria.android.model.user.lists.ListObserver;
import com.pelmeria.android.model.user.lists.PositionList;
import com.pelmeria.android.model.user.lists.addpositionstrategy.AddPositionStrategy;
import com.pelmeria.android.model.user.order.Order;
import com.pelmeria.android.model.user.position.DefaultPositionFactory;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.android.resources.order.OrderState;
import com.pelmeria.android.resources.person.JuristicPerson;
import com.pelmeria.android.resources.person.NaturalPerson;
import com.pelmeria.android.service.core.CoreService;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.resources.JobSiteContractFields;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The signed-in user's data through the models, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class UserModelsTest {

    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * Starts a sync of the given domains and returns once its completion callback has fired,
     * idling the main looper while it waits.
     */
    private static void sync(int... domains) {
        boolean[] done = new boolean[1];
        App.getInstance().getSyncService().startSync(domains, null, success -> done[0] = true, null);
        TestBackend.waitFor(() -> done[0]);
    }

    private static JsonObject entry(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * A LinkedHashMap keeps the list's order, so the equality checks below also check the order of
     * positions.
     */
    private static Map<String, Integer> quantities(PositionList list) {
        Map<String, Integer> quantities = new LinkedHashMap<>();
        for (Position position : list.getPositions()) {
            quantities.put(position.getId().getKey(), position.getQuantity());
        }
        return quantities;
    }

    @Test
    public void theBasketKeepsItsPositionsAndTheUserSyncSendsThem() {
        _backend.startApp();
        Basket basket = App.getInstance().getBasket();
        List<PositionList> heard = new ArrayList<>();
        // Passing false means only later changes are heard, not the current state.
        basket.addObserver(new ListObserver() {
            @Override
            public void onListUpdated(@NonNull PositionList list) {
                heard.add(list);
            }

            @Override
            public void onListUnavailable(@NonNull byte[] listId, int httpStatus, int errorCode) {
            }
        }, false);
        List<Position> positions = basket.getPositions();
        // The basket starts with the two positions from the backend, keyed by their hex id
        // strings.
        assertEquals(Arrays.asList("0a0b0c0d00000001", "0a0b0c0d00000002"), new ArrayList<>(quantities(basket).keySet()));

        Article article = new Article();
        article.setId(new Ident32(1002));
        Position added = new DefaultPositionFactory().createArticlePosition(article, 5);
        // The new position goes in through the factory's add strategy, the same path the app uses
        // to add an article to the basket.
        Factory.instance.create(AddPositionStrategy.class).addPosition(basket, added);
        positions.get(0).setQuantity(12);
        basket.deletePositions(positions.subList(1, 2));
        // Raising the first quantity, deleting the second position and adding the new one all
        // happen before this single save.
        basket.save();

        Map<String, Integer> expected = new LinkedHashMap<>();
        expected.put("0a0b0c0d00000001", 12);
        expected.put(added.getId().getKey(), 5);
        // A newly built Basket must show the saved state, so the save must have stored the changes
        // and not only kept them in memory.
        assertEquals(expected, quantities(new Basket()));
        // Three changes followed by one save produce exactly one notification.
        assertEquals(1, heard.size());
        assertTrue(basket.getPositions().contains(positions.get(0)));
        // The new id ends in the article id: 1002 is 0x3EA, so the key ends in 000003ea.
        assertTrue(added.getId().getKey().endsWith("000003ea"));

        sync(CoreService.DOMAIN_USER);

        // After the user-domain sync, server store 101 holds the new quantity and the added
        // article and no longer has the deleted position.
        JsonObject server = _backend.server().entries(101);
        assertEquals(12, server.getAsJsonObject("0a0b0c0d00000001").get("quantity").getAsInt());
        assertEquals(1002, server.getAsJsonObject(added.getId().getKey()).get("articleId").getAsInt());
        assertFalse(server.has("0a0b0c0d00000002"));
        assertEquals(expected, quantities(basket));
    }

    @Test
    public void contractsAndTheSelectionAreKeptOnTheDeviceOnly() {
        _backend.startApp();
        User user = App.getInstance().getSignedInUser();
        ContractList contracts = user.getContractList();
        List<List<Contract>> heard = new ArrayList<>();
        contracts.addObserver(heard::add, false);

        // The contract id comes from the app's generator, and the contract is stored only when
        // save is called.
        Contract created = Contract.create(App.getInstance().getIdGenerator().generateContractId());
        created.setName("Zuidas tower B");
        created.save();
        Contract kept = contracts.getContract(created.getId());
        assertEquals("Zuidas tower B", kept.getName());
        assertTrue(kept.getFields() instanceof JobSiteContractFields);
        assertEquals(Arrays.asList(kept), contracts.getContractList().getEntities());

        List<String> names = new ArrayList<>();
        kept.addObserver(contract -> names.add(contract.getName()), false);
        // Edits go to a copy. The kept contract changes only when the copy is saved, and its
        // observer then hears the new name once.
        Contract copy = kept.copyForEditing();
        copy.setName("Zuidas tower C");
        assertEquals("Zuidas tower B", kept.getName());
        copy.save();
        assertEquals(Arrays.asList("Zuidas tower C"), names);
        // Saving the copy updates the existing object in the list rather than replacing it.
        assertSame(kept, contracts.getContract(created.getId()));

        SelectedContract selected = user.getSelectedContract();
        List<SelectedContract> selections = new ArrayList<>();
        // Passing true reports the current selection at once. The save below adds a second report,
        // so two are expected.
        selected.addObserver(selections::add, true);
        assertNull(selected.getContract());
        selected.setSelectedContractId(kept.getId());
        selected.save();
        assertEquals(kept.getId(), user.getSelectedContractId());
        assertSame(kept, selected.getContract().getModel());
        assertEquals(2, selections.size());

        // Deleting the contract removes it from the list and also empties the selection that
        // pointed to it.
        kept.delete();
        assertNull(contracts.getContract(created.getId()));
        assertTrue(contracts.getContractList().getEntities().isEmpty());
        assertNull(selected.getContract());
        // By this point the test expects three list notifications.
        assertEquals(3, heard.size());

        // Even after syncing both domains, server stores 112 and 113 stay empty. The selection is
        // found only in the local store 113, under key "0".
        sync(CoreService.DOMAIN_LOCAL, CoreService.DOMAIN_USER);
        assertEquals(0, _backend.server().entries(112).size());
        assertEquals(0, _backend.server().entries(113).size());
        assertEquals(kept.getId().getKey(),
                App.getInstance().getCoreService().getStore(113).get("0").get("selectedContractId").getAsString());
    }

    @Test
    public void addressesOrdersAndListsComeFromTheStandIn() {
        _backend.startApp();
        User user = App.getInstance().getSignedInUser();

        EntityList<Address> addresses = user.getAddressList().getEntityList();
        List<Integer> sizes = new ArrayList<>();
        addresses.addObserver(list -> sizes.add(list.getEntities().size()), false);
        // The first address has a juristic person and the second a natural person, so the casts
        // depend on the order the backend returns them in.
        Address company = addresses.getEntities().get(0);
        assertEquals("Installatiebedrijf De Vries", company.getPerson().getName());
        assertEquals("Warehouse", ((JuristicPerson) company.getPerson()).getDepartment());
        assertEquals("3526 KL", company.getPostalAddress().getZip());
        assertEquals("Jan", ((NaturalPerson) addresses.getEntities().get(1).getPerson()).getFirstName());

        List<Order> orders = user.getOrderList().getOrders();
        assertEquals(OrderState.CLOSED, orders.get(1).getOrderState());
        assertEquals(1774483200000L, orders.get(1).getDeliveryDate().getTime());
        assertEquals("Zuidas tower B", orders.get(0).getContractName());
        assertEquals(Arrays.asList(12, 3), Arrays.asList(
                user.getOrderList().getOrderDetail(orders.get(0).getId()).getPositions().get(0).getQuantity(),
                user.getOrderList().getOrderDetail(orders.get(0).getId()).getPositions().get(1).getQuantity()));

        ShoppingList van = user.getShoppingListManager().getLists().get(1);
        // The second shopping list is read-only but still exposes its positions.
        assertTrue(van.isReadOnly());
        assertEquals(25, van.getPositions().get(0).getQuantity());

        // New entries are added on the server: an order in store 103 and an address in store 104
        // that has no person.
        _backend.server().entries(103).add("2b3c4d5e00000004", entry("{\"id\": \"2b3c4d5e00000004\", \"number\": \"ORD-2026-0420\","
                + " \"orderDate\": {\"time\": 1775606400000}, \"orderState\": \"PENDING\"}"));
        _backend.server().entries(104).add("3c4d5e6f00000003", entry("{\"id\": \"3c4d5e6f00000003\","
                + " \"postalAddress\": {\"street\": \"Vaartweg\", \"zip\": \"1211 JD\", \"town\": \"Hilversum\"}}"));
        // Only the user domain is synced. That is enough for the new order and address to arrive.
        sync(CoreService.DOMAIN_USER);

        orders = user.getOrderList().getOrders();
        assertEquals("ORD-2026-0420", orders.get(3).getNumber());
        assertEquals(OrderState.PENDING, orders.get(3).getOrderState());
        // The address observer hears one change, with three addresses.
        assertEquals(Arrays.asList(3), sizes);
        // The added address keeps its postal data, while its person stays null because the entry
        // had none.
        assertNull(addresses.getEntities().get(2).getPerson());
        assertNotNull(addresses.getEntities().get(2).getPostalAddress());
    }
}
