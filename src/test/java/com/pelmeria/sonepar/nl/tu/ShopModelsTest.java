/*
 * Tests the shop models against the test backend that the TestBackend rule provides. Every test
 * starts the app first, then loads models through loaders or the resource model manager and waits
 * with TestBackend.waitFor until asynchronous loading settles. The tests cover wholesale combined
 * prices (the best of gross and net, a net price that depends on the contract, consignment
 * prices), the NL stock loaders and stock helper, and the loading of the home screen, news,
 * departments, icons and articles. They also pin down rules shared by the models: when observers
 * are called, how the best price reacts to visibility and the gross fallback, and how scale prices
 * total. The helpers turn prices into plain-space strings so the asserts can compare literal euro
 * text.
 */
package com.pelmeria.sonepar.nl.tu;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.gson.JsonParser;
import com.pelmeria.android.App;
import com.pelmeria.android.component.common.ImageSize;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.ifxcore.store.ResourceSerializer;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.model.shop.home.HomeObserver;
import com.pelmeria.android.model.shop.icon.Icon;
import com.pelmeria.android.model.shop.news.NewsEntry;
import com.pelmeria.android.model.shop.news.NewsGroup;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.PriceObserver;
import com.pelmeria.android.model.shop.price.PriceValue;
import com.pelmeria.android.model.shop.price.ScalePrice;
import com.pelmeria.android.model.shop.price.ScalePriceEntry;
import com.pelmeria.android.model.shop.stock.StockLoader;
import com.pelmeria.android.model.shop.stock.StockLoaderContext;
import com.pelmeria.android.model.shop.stock.StockLoaderFactory;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.resources.contract.ContractFields;
import com.pelmeria.android.component.common.availability.Availability;
import com.pelmeria.android.util.stock.StockHelper;
import com.pelmeria.sonepar.nl.component.stock.SoneparNLStockHelper;
import com.pelmeria.sonepar.nl.model.shop.stock.SoneparNLStockLoaderFactory;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.model.shop.home.WHHome;
import com.pelmeria.wholesale.model.shop.price.WHCombinedPrice;
import com.pelmeria.wholesale.model.shop.price.WHConsignmentPriceLoaderFactory;
import com.pelmeria.wholesale.model.shop.price.WHPriceLoader;
import com.pelmeria.wholesale.model.shop.price.WHPriceLoaderFactory;
import com.pelmeria.wholesale.resources.JobSiteContractFields;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopModelsTest {

    /**
     * Supplies the backend each test talks to; startApp must be called before any model is loaded.
     */
    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * Models are looked up by a numeric type and an ident, and a repeated lookup returns the same
     * instance; the stock test relies on this with assertSame.
     */
    private static ResourceModelManager manager() {
        return App.getInstance().getResourceModelManager();
    }

    private static String value(Price price) {
        return text(price.getValue());
    }

    /** The formatted value with plain spaces (the format puts no-break spaces). */
    private static String text(PriceValue value) {
        return value.getFormattedValueWithCurrency().replace('\u00a0', ' ');
    }

    /**
     * Waits until the combined price is loaded, its best price is the net price itself (compared
     * by identity) and the gross price has arrived. The same instance is returned so later waits
     * can watch it change after a contract update.
     */
    private static WHCombinedPrice loadWhenNetIsBest(Price.Observable observable) {
        WHCombinedPrice price = (WHCombinedPrice) observable.getUnsafeModel();
        TestBackend.waitFor(() -> price.isAvailable() && price.getBestPrice() == price.getNetPrice()
                && price.getGrossPrice() != null);
        return price;
    }

    /**
     * Builds a contract whose fields the caller chooses (null is accepted) and whose id comes from
     * the key string. The instance is parsed from JSON that carries the same id, so the loader
     * sees a consistent contract.
     */
    private static Contract contract(String id, ContractFields fields) {
        Contract contract = new Contract() {
            @Override
            public ContractFields getFields() {
                return fields;
            }
        };
        contract.setId(IdentByteArray.fromKey(id));
        contract.setInstance(ResourceSerializer.fromJson(com.pelmeria.android.resources.contract.Contract.class,
                JsonParser.parseString("{\"id\": \"" + id + "\", \"name\": \"Nieuwbouw Leidsche Rijn\"}").getAsJsonObject(), false));
        return contract;
    }

    // region Jobs

    @Test
    public void wholesalePriceIsTheBestOfGrossAndNetAndFollowsTheContract() {
        _backend.startApp();
        WHPriceLoader loader = (WHPriceLoader) new WHPriceLoaderFactory().createPriceLoader(new Ident32(1001));

        WHCombinedPrice price = loadWhenNetIsBest(loader.loadPrice());
        assertEquals("€ 129,00", value(price.getGrossPrice()));
        // The net price 90,30 is below the gross price 129,00, so the net price is the best one.
        assertEquals("€ 90,30", value(price));
        // The net price of the contract's discount.
        loader.onContractUpdated(contract("c0ffee0000000001", null));
        // The contract update reloads the same price object asynchronously, so the wait checks
        // availability and the new value together instead of asserting once.
        TestBackend.waitFor(() -> price.isAvailable() && "€ 86,43".equals(value(price)));

        // An article without a net price shows its gross price.
        Price.Observable noNet = new WHPriceLoader(new Ident32(1008)).loadPrice();
        assertTrue(noNet.getUnsafeModel() instanceof WHCombinedPrice);
        // Waits for the net observable to finish loading, not just for the combined price to be
        // available; otherwise the unavailable state of the net price might not be set yet.
        TestBackend.waitFor(() -> noNet.getState().isAvailable()
                && !((WHCombinedPrice) noNet.getUnsafeModel()).getNetPriceObservable().getState().isLoading());
        assertEquals("€ 38,00", value(noNet.getModel()));
        assertTrue(((WHCombinedPrice) noNet.getUnsafeModel()).getNetPriceObservable().getState().isUnavailable());
    }

    @Test
    public void consignmentPriceTakesTheNetPriceOfTheJobSite() {
        _backend.startApp();
        WHPriceLoader loader = (WHPriceLoader) new WHConsignmentPriceLoaderFactory().createPriceLoader(new Ident32(1004));
        WHCombinedPrice price = loadWhenNetIsBest(loader.loadPrice());
        // Without a job site, the consignment price shows the article's own net price. With fields
        // carrying an objectId, the net price changes to the job site's price.
        assertEquals("€ 5,10", value(price));

        JobSiteContractFields fields = ResourceSerializer.fromJson(JobSiteContractFields.class,
                JsonParser.parseString("{\"objectId\": \"OBJ-4711\"}").getAsJsonObject(), false);
        loader.onContractUpdated(contract("0b1ec70000000001", fields));
        TestBackend.waitFor(() -> price.isAvailable() && "€ 4,76".equals(value(price)));
    }

    @Test
    public void theNlStockLoadersReadLiveStockWhereStockMustBeFresh() {
        _backend.startApp();
        // The component factory resolves the stock loader factory to the NL implementation.
        StockLoaderFactory factory = Factory.instance.create(StockLoaderFactory.class);
        assertTrue(factory instanceof SoneparNLStockLoaderFactory);

        StockLoader detail = factory.createStockLoader(new Ident32(1003), StockLoaderContext.ARTICLE_DETAIL);
        StockLoader list = factory.createStockLoader(new Ident32(1003), StockLoaderContext.LIST);
        // The same article gets different stock models per context (type 310 for article detail, 4
        // for lists), and each loader hands out the manager's cached instance.
        assertSame(manager().getModel(310, new Ident32(1003)), detail.loadStock().getUnsafeModel());
        assertSame(manager().getModel(4, new Ident32(1003)), list.loadStock().getUnsafeModel());
        TestBackend.waitFor(() -> detail.loadStock().getState().isAvailable());
        // Delta 0, so the quantity must be exactly 35.
        assertEquals(35, detail.loadStock().getModel().getQuantity(), 0);
        assertEquals(new Ident32(1003), detail.getStockId());
    }

    @Test
    public void theHomeNewsAndDepartmentsLoadWithTheirIcons() {
        _backend.startApp();
        List<WHHome> homes = new ArrayList<>();
        // Collects each home the observer receives; the unavailable callback adds nothing, so a
        // failed load shows up only as a wait that never ends.
        WHHome.load(new HomeObserver<WHHome>() {
            @Override
            public void onHomeUpdated(@NonNull WHHome home) {
                homes.add(home);
            }

            @Override
            public void onHomeUnavailable(@NonNull Ident32 ident, int httpStatus, int errorCode) {
            }
        });
        TestBackend.waitFor(() -> !homes.isEmpty());
        WHHome home = homes.get(0);
        assertArrayEquals(new Ident32[]{new Ident32(10), new Ident32(20), new Ident32(30)}, home.getTopDepartmentIds());

        NewsGroup group = NewsGroup.load(home.getTopNewsGroupId()).getModel();
        assertEquals(Arrays.asList(new Ident32(101), new Ident32(102), new Ident32(103)), Arrays.asList(group.getNewsEntryIds()));
        NewsEntry entry = NewsEntry.load(group.getNewsEntryIds()[1]).getModel();
        assertEquals("Vestiging Utrecht vernieuwd", entry.getLabel());
        // Entry 102 carries a label color and entry 101 does not, so a missing color comes back as
        // null, not as a default.
        assertEquals(Integer.valueOf(-1), entry.getLabelColor());
        assertNull(NewsEntry.load(new Ident32(101)).getModel().getLabelColor());

        Department cables = Department.load(home.getTopDepartmentIds()[0]).getModel();
        assertEquals("Kabels en leidingen", cables.getName());
        Department child = Department.load(cables.getChildrenIds()[0]).getModel();
        assertEquals(Arrays.asList(new Ident32(1001), new Ident32(1002)), Arrays.asList(child.getArticleIds()));
        // The home screen decodes the icons it shows itself; a sub-department's icon is not among them.
        Icon.Observable icon = Icon.load(child.getIconId(), new ImageSize(4, 4));
        TestBackend.waitFor(() -> icon.getState().isAvailable());
        // The bitmap is decoded lazily. It is not ready when the icon becomes available, and the
        // first getBitmap decodes it at the requested 4×4 size and marks it ready.
        assertFalse(icon.getModel().isBitmapReady());
        assertEquals(4, icon.getModel().getBitmap().getWidth());
        assertTrue(icon.getModel().isBitmapReady());
        StandardArticle article = (StandardArticle) Article.loadSynchronously(child.getArticleIds()[0]);
        assertEquals("4007007", article.getNumber());
        assertEquals("VD3X25-100", article.getSupplierArticleNumber());
        assertEquals("rol 100 m", article.getPriceDisplayUnit().getName());
        assertEquals(100, article.getQuantityStep());
        assertEquals(12, article.getPaperCatalogReferences()[0].getPageIndex());
    }

    @Test
    public void theNlStockHelperTellsHowAQuantityCanBeHad() {
        _backend.startApp();
        SoneparNLStockHelper helper = (SoneparNLStockHelper) Factory.instance.create(StockHelper.class);
        List<StockHelper> changes = new ArrayList<>();
        // Records each change the helper reports, so the wait below ends on the first stock
        // update.
        helper.setListener(changes::add, false);
        helper.setStockLoader(Factory.instance.create(StockLoaderFactory.class).createStockLoader(new Ident32(1001), StockLoaderContext.AVAILABILITY));
        // Before the stock has loaded, every quantity's availability is unknown.
        assertEquals(Availability.UNKNOWN, helper.getAvailability(1));
        TestBackend.waitFor(() -> !changes.isEmpty());

        // The quantities probe each side of the limits: 100 can be had from standard stock, 110
        // only with unknown timing, and 121 exceeds everything there is.
        assertEquals(Availability.IN_STOCK_STANDARD, helper.getAvailability(100));
        // The stores together have 120.
        assertEquals(Availability.IN_STOCK_UNKNOWN, helper.getAvailability(110));
        assertEquals(Availability.OUT_OF_STOCK, helper.getAvailability(121));
        assertEquals(60, helper.availableForWarehouse(new Ident32(2)));
        assertEquals("Centraal magazijn", helper.getDeliveryCategories().get(0).getName());
        // The user's branch is Utrecht (warehouse 1).
        assertEquals(Integer.valueOf(20), helper.availableInSelectedStore());
        // The selected store holds 20, so a quantity of exactly 20 can be had fast.
        assertEquals(Availability.IN_STOCK_FAST, helper.getAvailability(20));
    }

    // endregion

    // region Rules

    @Test
    public void observersHearAtOnceWhenLoadedAndOnlyThen() {
        _backend.startApp();
        List<String> heard = new ArrayList<>();
        PriceObserver priceObserver = new PriceObserver() {
            @Override
            public void onPriceUpdated(Price price) {
                // Every notification must arrive on the main thread, even though loading happens
                // in the background.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                heard.add("price " + value(price));
            }

            @Override
            public void onPriceUnavailable(Ident32 priceId, int httpStatus, int errorCode) {
                heard.add("no price " + priceId + " " + httpStatus);
            }
        };
        // A price is fetched when asked for: loading tells nobody, loaded tells the observers.
        Price.Observable gross = ((Price) manager().getModel(3, new Ident32(1004))).getObservable();
        // The true flag asks for an immediate call when the model is already settled. Here the
        // price is still loading, so nothing is heard until the load completes.
        gross.addObserver(priceObserver, true);
        assertTrue(gross.getState().isLoading());
        assertTrue(heard.isEmpty());
        TestBackend.waitFor(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("price € 6,80"), heard);

        Price.Observable missing = ((Price) manager().getModel(3, new Ident32(9999))).getObservable();
        // With the flag false the observer is still called when the pending load ends, here with
        // the backend's 404 for an unknown id.
        missing.addObserver(priceObserver, false);
        TestBackend.waitFor(() -> heard.size() == 2);
        assertEquals("no price 9999 404", heard.get(1));

        ArticleObserver articleObserver = new ArticleObserver() {
            @Override
            public void onArticleUpdated(Article article) {
                heard.add("article " + article.getName());
            }

            @Override
            public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode) {
                heard.add("no article " + articleId);
            }
        };
        Article article = Article.loadSynchronously(new Ident32(1004));
        // The article is already loaded, so false adds the observer without a call and the count
        // stays at 2, while true calls it at once.
        article.addObserver(articleObserver, false);
        assertEquals(2, heard.size());
        article.addObserver(articleObserver, true);
        // loadSynchronously still returns an article for an unknown id, and adding an observer
        // with true reports it as unavailable at once.
        Article.loadSynchronously(new Ident32(9999)).addObserver(articleObserver, true);
        assertEquals(Arrays.asList("article Wisselschakelaar inbouw wit", "no article 9999"), heard.subList(2, 4));
    }

    @Test
    public void theBestPriceFollowsVisibilityAndTheFallback() {
        _backend.startApp();
        // Article 1008 has a gross price (type 3) but no net price (type 111); both loads must
        // settle before the combined price is built from them.
        Price.Observable gross = ((Price) manager().getModel(3, new Ident32(1008))).getObservable();
        Price.Observable net = ((Price) manager().getModel(111, new Ident32(1008))).getObservable();
        TestBackend.waitFor(() -> !gross.getState().isLoading() && !net.getState().isLoading());
        WHCombinedPrice price = new WHCombinedPrice();
        price.setGrossPrice(gross);
        price.setNetPrice(net);

        // Without the fallback a missing net price stays the best one.
        price.setUseGrossPriceFallback(false);
        // Without the gross fallback, the missing net price stays the best one, so the combined
        // price reports unavailable.
        assertSame(net, price.getBestPriceObservable());
        assertTrue(price.isUnavailable());
        // A hidden net price is not the best, but neither is the gross one while the user sees net
        // prices: the price is nothing.
        net.setVisible(false);
        assertNull(price.getBestPrice());
        // With no best price, the combined price is in none of the three states, reports error 8
        // and formats as zero.
        assertFalse(price.isAvailable() || price.isLoading() || price.isUnavailable());
        assertEquals(8, price.getError());
        assertEquals("€ 0,00", value(price));
        // Once the user may not see net prices, the gross price is the best.
        App.getInstance().getSignedInUser().setPriceVisibility(true, false);
        assertSame(gross, price.getBestPriceObservable());
        assertEquals("€ 38,00", value(price));
    }

    @Test
    public void scalePricesGoDownFromTheirQuantities() {
        _backend.startApp();
        ScalePrice price = (ScalePrice) manager().getModel(3, new Ident32(1001));
        TestBackend.waitFor(price::isAvailable);

        List<ScalePriceEntry> entries = price.getScalePriceEntries();
        // The entries' limits rise in order 1, 5, 10, and entry 1 is the price from 5 pieces on.
        assertEquals(Arrays.asList(1, 5, 10), Arrays.asList(entries.get(0).getLimit(), entries.get(1).getLimit(), entries.get(2).getLimit()));
        assertEquals("€ 119,00", value(entries.get(1).getPrice()));
        // The totals match the whole quantity taken at the price of the highest limit it reaches:
        // 4 × 129,00 = 516,00, 5 × 119,00 = 595,00, and 12 × 112,50 = 1.350,00.
        assertEquals("€ 516,00", text(price.getTotalValue(4)));
        assertEquals("€ 595,00", text(price.getTotalValue(5)));
        assertEquals("€ 1.350,00", text(price.getTotalValue(12)));
        assertNotNull(price.getObservable().getModel());
    }

    // endregion
}
