/*
 * Configures how the data resources of the wholesale NL "tu" product are stored and synced, and
 * registers itself through the @Product annotation as that product's CoreServiceConfig. It gives
 * the framework fixed resource-id arrays for the local, shop, shared and user domains. It also
 * overrides the default factories for the address, contract, home, order, order detail, selected
 * contract and stock resources. getResources takes the list built by the base class and appends
 * one extra live stock resource, which falls back to the regular STOCK resource and also updates
 * it under the same key.
 */
package com.pelmeria.sonepar.nl.tu.service.core;

import com.pelmeria.android.ifxcore.ConfigurationException;
import com.pelmeria.android.ifxcore.InsertionOrder;
import com.pelmeria.android.ifxcore.KeyDerivationMode;
import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.ifxcore.StorageDescriptor;
import com.pelmeria.android.ifxcore.StoreType;
import com.pelmeria.android.ifxcore.syncstrategy.BidiSyncStrategyServerWins;
import com.pelmeria.android.ifxcore.syncstrategy.SyncStrategyFull;
import com.pelmeria.android.ifxcore.syncstrategy.SyncStrategyNoSync;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.android.resources.address.Address;
import com.pelmeria.android.resources.contract.Contract;
import com.pelmeria.android.resources.contract.SelectedContract;
import com.pelmeria.android.resources.order.Order;
import com.pelmeria.android.resources.order.OrderDetail;
import com.pelmeria.android.resources.stock.Stock;
import com.pelmeria.android.service.core.CoreServiceConfig;
import com.pelmeria.android.service.core.DefaultCoreServiceConfig;
import com.pelmeria.sonepar.nl.resources.SoneparNLResourceId;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.model.shop.home.WHHome;

import java.util.List;

@Product(path = "commerce/wholesale/nl/tu", productId = CoreServiceConfig.class)
public class TUCoreServiceConfig extends DefaultCoreServiceConfig {


    /**
     * The ids are returned as literals in this order, and each call builds a new array, so a
     * caller that changes the array does not affect later calls.
     */
    @Override
    public int[] getLocalDomainResourceIds() {
        return new int[]{
                204, 112, 205, 108, 113
        };
    }

    /**
     * @return the list of resources used by this app, including the live stock resource
     */
    @Override
    public List<Resource> getResources(final String url, final String listUrl) throws ConfigurationException{
        List<Resource> resources = super.getResources(url,listUrl);
        // The list returned by the base class must be mutable, because the live stock resource is
        // appended to it; on an immutable list, add throws UnsupportedOperationException.
        resources.add(createTUStockResource(url, listUrl));
        return resources;
    }


    /**
     * Like the other domain getters, this returns a new literal array on each call, and the ids
     * are passed on unchanged in the order written.
     */
    @Override
    public int[] getShopDomainResourceIds() {

        return new int[]{
                16,
                2,
                6,
                9,
                24,
                25,
                5,
                19,
                100000,
                15,
                18,
                17,
                1,
                8,
                7
        };
    }

    @Override
    public int[] getSharedDomainResourceIds() {
        return new int[]{
                13,
                12,
                3,
                0,
                4,
                310
        };
    }

    @Override
    public int[] getUserDomainResourceIds() {
        return new int[]{
                104,
                101,
                102,
                111,
                103,
                110,
                100
        };
    }

    @Override
    protected Resource createAddressResource(final String genericUrl, final String listUrl)
            throws ConfigurationException {
        // Address, contract, order and order detail all use the KV store with two extra size
        // arguments, while selected contract and both stock resources use the two-argument
        // StorageDescriptor constructor.
        StorageDescriptor descriptor = new StorageDescriptor(StoreType.KV, null, 32, 64*1024);
        // _fieldConfiguration comes from the base class and is passed for address, order and order
        // detail, but not for contract, selected contract or either stock resource.
        Resource resource = new Resource(ResourceId.ADDRESS, "ADDRESS", descriptor,
                5, Address.class, _fieldConfiguration);
        // The stored class is the resources Address and the model class is the model.user.address
        // Address; both have the same simple name, so the model class is written fully qualified.
        resource.setModelClass(com.pelmeria.android.model.user.address.Address.class);
        // The same server-wins bidirectional strategy is set for both the initial and the update
        // sync, as it is for orders and order details.
        resource.setInitSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        resource.setUpdateSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        return resource;
    }

    @Override
    protected Resource createContractResource(final String genericUrl, final String listUrl)
            throws ConfigurationException {
        StorageDescriptor descriptor = new StorageDescriptor(StoreType.KV, null, 32, 64*1024);
        Resource resource = new Resource(ResourceId.CONTRACT, "CONTRACT", descriptor,
                5, Contract.class);
        // Contract serves as both the stored and the model class, and the raw Class cast bypasses
        // generic type checking on setModelClass. No sync strategies are set here, so the resource
        // keeps whatever it holds without them.
        resource.setModelClass((Class) Contract.class);
        return resource;
    }

    @Override
    protected Resource createHomeResource(final String defaultUrl, final String listUrl)
            throws ConfigurationException {
        // Delegates to the base overload, passing the wholesale model WHHome class first and its
        // resources counterpart second.
        return createHomeResource(WHHome.class, com.pelmeria.wholesale.resources.WHHome.class);
    }

    @Override
    protected Resource createOrderDetailResource(String genericUrl, final String listUrl)
            throws ConfigurationException {

        StorageDescriptor descriptor = new StorageDescriptor(StoreType.KV, null, 16, 256*1024);
        Resource resource = new Resource(ResourceId.ORDERDETAIL, "ORDERDETAIL", descriptor,
                5, OrderDetail.class, _fieldConfiguration);
        resource.setModelClass(com.pelmeria.android.model.user.order.OrderDetail.class);
        resource.setInitSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        resource.setUpdateSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        return resource;
    }

    @Override
    protected Resource createOrderResource(String genericUrl, final String listUrl)
            throws ConfigurationException {
        StorageDescriptor descriptor = new StorageDescriptor(StoreType.KV, null, 16, 256*1024);
        Resource resource = new Resource(ResourceId.ORDER, "ORDER", descriptor,
                5, Order.class, _fieldConfiguration);
        resource.setModelClass(com.pelmeria.android.model.user.order.Order.class);
        // Of the resources configured here, only orders ask for ascending insertion order to be
        // kept.
        resource.setMaintainInsertionOrder(InsertionOrder.ASCENDING);
        resource.setInitSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        resource.setUpdateSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        return resource;
    }

    @Override
    protected Resource createSelectedContractResource(final String genericUrl, final String listUrl)
    throws ConfigurationException {
        StorageDescriptor descriptor = new StorageDescriptor(StoreType.KV, null);
        Resource resource = new Resource(ResourceId.SELECTEDCONTRACT, "SELECTEDCONTRACT", descriptor,
                1, SelectedContract.class);
        resource.setModelClass((Class) com.pelmeria.android.model.user.contract.SelectedContract.class);
        return resource;
    }

    @Override
    protected Resource createStockResource(final String genericUrl, final String listUrl)
            throws ConfigurationException {
        StorageDescriptor descriptor = new StorageDescriptor(StoreType.KV, null);
        Resource resource = new Resource(ResourceId.STOCK, "STOCK", descriptor,
                1, Stock.class);
        resource.setModelClass(com.pelmeria.android.model.shop.stock.Stock.class);
        // The stock resource is fetched from the generic URL given to this factory.
        resource.setUrl(genericUrl);
        resource.setRefreshAge(7200); // 2 hours
        // Stock is loaded fully at init, while later updates use the no-sync strategy.
        resource.setInitSyncStrategy(SyncStrategyFull.getStrategy());
        resource.setUpdateSyncStrategy(SyncStrategyNoSync.getStrategy());
        return resource;
    }

    /**
     * Live stock resource that falls back to, and also updates, the regular stock resource.
     */
    protected Resource createTUStockResource(final String genericUrl, final String listUrl)
            throws ConfigurationException {
        StorageDescriptor descriptor = new StorageDescriptor(StoreType.KV, null);
        // TU_STOCK comes from SoneparNLResourceId, not from ResourceId, and is registered under
        // the name "LIVESTOCK" with the same Stock class as STOCK. Unlike STOCK, it sets no sync
        // strategies.
        Resource resource = new Resource(SoneparNLResourceId.TU_STOCK, "LIVESTOCK", descriptor,
                1, Stock.class);
        resource.setModelClass(com.pelmeria.android.model.shop.stock.Stock.class);
        resource.setUrl(genericUrl);
        resource.setRefreshAge(7200); // 2 hours
        // Both the fallback and the also-update target are STOCK with SAME_KEY, so key X in
        // LIVESTOCK reads from and writes to key X in STOCK.
        resource.setFallbackResourceId(ResourceId.STOCK, KeyDerivationMode.SAME_KEY);
        resource.setAlsoUpdateResourceId(ResourceId.STOCK, KeyDerivationMode.SAME_KEY);
        return resource;
    }

}
