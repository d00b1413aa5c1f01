/*
 * Checks how the app's sync fills the core service's resource stores from TestBackend's server and
 * keeps both sides in step. store reaches a store by resource id, entry parses a JSON object, and
 * sync starts a sync of one domain and polls until its callback runs. Each test starts the app
 * first. It then changes the server through _backend.server(), the device through a store's
 * change, or asks the model manager for a model, and checks the result after a sync or a load.
 * Resources 4 and 310 give Stock models, and the shown comment pairs 103 with orders and 104 with
 * addresses.
 */
package com.pelmeria.sonepar.nl.tu;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.ifxcore.store.ResourceStore;
import com.pelmeria.android.model.shop.home.Home;
import com.pelmeria.android.model.shop.home.HomeObserver;
import com.pelmeria.android.model.shop.stock.Stock;
import com.pelmeria.android.service.core.CoreService;
import com.pelmeria.wholesale.model.shop.home.WHHome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * JUnit builds a new instance per test, so every test gets a fresh backend and server data.
     */
    @Rule
    public final TestBackend _backend = new TestBackend();

    private static ResourceStore store(int resourceId) {
        return App.getInstance().getCoreService().getStore(resourceId);
    }

    /**
     * Throws when the text is not a JSON object.
     */
    private static JsonObject entry(String json) {
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * A one-element array carries the flag out of the lambda, which can only capture effectively
     * final locals. The flag is set whatever success value the callback gets.
     */
    private static void sync(int domain) {
        boolean[] done = new boolean[1];
        App.getInstance().getSyncService().startSync(new int[]{domain}, null, success -> done[0] = true, null);
        TestBackend.waitFor(() -> done[0]);
    }

    @Test
    public void startSyncsTheConfiguredResources() {
        _backend.startApp();

        // Stock keys come back in ascending order after start.
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008"), store(4).getKeys());
        // ORDER keeps the server's order; ADDRESS lists by key.
        assertEquals(Arrays.asList("2b3c4d5e00000003", "2b3c4d5e00000001", "2b3c4d5e00000002"), store(103).getKeys());
        assertEquals(Arrays.asList("3c4d5e6f00000001", "3c4bf192ece81311"), store(104).getKeys());
        // Resource 110 holds one entry after start and 112 none, as the server supplies them.
        assertEquals(1, store(110).getKeys().size());
        assertTrue(store(112).getKeys().isEmpty());

        // A one-element array holds the result delivered to the observer.
        WHHome[] home = new WHHome[1];
        WHHome.load(new HomeObserver<WHHome>() {
            @Override
            public void onHomeUpdated(@NonNull WHHome updated) {
                home[0] = updated;
            }

            @Override
            public void onHomeUnavailable(@NonNull Ident32 ident, int httpStatus, int errorCode) {
            }
        });
        TestBackend.waitFor(() -> home[0] != null);
        assertEquals(1, home[0].getTopNewsGroupId().getId32());
        assertEquals(501, home[0].getTopImageId().getId32());
        assertEquals(2, home[0].getPromotionNewsGroupId().getId32());
    }

    @Test
    public void stockIsSyncedInFullAtStartOnly() {
        _backend.startApp();
        // The server's stock changes after start. The shared-domain sync must not bring it in, so
        // the local quantity stays at the 120 that start loaded.
        _backend.server().entries(4).add("1001", entry("{\"id\": 1001, \"quantity\": 7}"));
        sync(CoreService.DOMAIN_SHARED);

        Stock stock = (Stock) App.getInstance().getResourceModelManager().getModel(4, new Ident32(1001));
        assertEquals(120, stock.getQuantity(), 0);
    }

    @Test
    public void liveStockIsFetchedOnDemandAndAlsoUpdatesStock() {
        _backend.startApp();
        _backend.server().entries(4).add("1003", entry("{\"id\": 1003, \"quantity\": 40}"));

        // Resource 310 is loaded from the server on request. The asserts show its answer is
        // written into store 4 as well.
        Stock live = (Stock) App.getInstance().getResourceModelManager().getModel(310, new Ident32(1003), 5);
        TestBackend.waitFor(() -> !live.isLoading());

        assertEquals(40, live.getQuantity(), 0);
        assertEquals(40, store(4).get("1003").get("quantity").getAsDouble(), 0);
    }

    @Test
    public void liveStockFallsBackToStockWhenTheServerCantGiveIt() {
        _backend.startApp();
        // With the server stopped, a live-stock request for 1004 falls back to the stored stock of
        // 8. 9999 has no stored stock, so it becomes unavailable with a network error.
        _backend.server().stop();
        ResourceModelManager manager = App.getInstance().getResourceModelManager();

        Stock fallback = (Stock) manager.getModel(310, new Ident32(1004), 5);
        Stock missing = (Stock) manager.getModel(310, new Ident32(9999), 5);
        TestBackend.waitFor(() -> !fallback.isLoading() && !missing.isLoading());

        assertEquals(8, fallback.getQuantity(), 0);
        assertTrue(missing.isUnavailable());
        assertEquals(ResourceModel.ERROR_NETWORK, missing.getError());
        assertNull(missing.getObservable().getModel());
    }

    @Test
    public void userDataSyncsBothWaysAndTheServerWins() {
        _backend.startApp();
        // A new local address goes to the server.
        store(104).change("3c4d5e6f00000009", entry("{\"id\": \"3c4d5e6f00000009\"}"));
        // Both change the same order: the server's stays.
        store(103).change("2b3c4d5e00000001", entry("{\"id\": \"2b3c4d5e00000001\", \"number\": \"LOCAL\"}"));
        // The server changes the same order after the local change. After the sync the server's
        // value wins and the local change is dropped.
        _backend.server().entries(103).add("2b3c4d5e00000001", entry("{\"id\": \"2b3c4d5e00000001\", \"number\": \"SERVER\"}"));
        // A local change to an order the server left as it was goes to the server.
        store(103).change("2b3c4d5e00000002", entry("{\"id\": \"2b3c4d5e00000002\", \"number\": \"CHANGED\"}"));
        // An order the server deleted goes locally too.
        _backend.server().entries(103).remove("2b3c4d5e00000003");

        sync(CoreService.DOMAIN_USER);

        assertTrue(_backend.server().entries(104).has("3c4d5e6f00000009"));
        // The new address joins the local key list in key order after the sync.
        assertEquals(Arrays.asList("3c4d5e6f00000001", "3c4bf192ece81311", "3c4d5e6f00000009"), store(104).getKeys());
        assertEquals("SERVER", store(103).get("2b3c4d5e00000001").get("number").getAsString());
        assertEquals("CHANGED", _backend.server().entries(103).getAsJsonObject("2b3c4d5e00000002").get("number").getAsString());
        assertNull(store(103).get("2b3c4d5e00000003"));
        // After the sync no local change is left pending for resource 103.
        assertTrue(store(103).getChanges().isEmpty());
    }

    @Test
    public void anEntryMissingARequiredFieldIsUnavailable() {
        _backend.startApp();
        // The stored entry has no id field, so building its model fails with a format error.
        store(104).change("3c4d5e6f00000009", entry("{\"name\": \"no id\"}"));

        ResourceModel<?> address = (ResourceModel<?>) App.getInstance().getResourceModelManager()
                .getModel(104, IdentByteArray.fromKey("3c4d5e6f00000009"));

        assertTrue(address.isUnavailable());
        assertEquals(ResourceModel.ERROR_FORMAT, address.getError());
    }
}
