package com.pelmeria.android.service.core;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.ConfigurationException;
import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.ifxcore.StorageDescriptor;
import com.pelmeria.android.ifxcore.StoreType;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.ifxcore.syncstrategy.BidiSyncStrategyServerWins;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's resources; an app says how each is stored and synced.
 */
public abstract class DefaultCoreServiceConfig implements CoreServiceConfig {

    protected final int _fieldConfiguration = Resource.FIELDS_STRICT;

    private String _url;

    @NonNull
    @Override
    public List<Resource> getResources(String url, String listUrl) throws ConfigurationException {
        _url = url;
        List<Resource> resources = new ArrayList<>();
        resources.add(createAddressResource(url, listUrl));
        resources.add(createContractResource(url, listUrl));
        resources.add(createHomeResource(url, listUrl));
        resources.add(createOrderDetailResource(url, listUrl));
        resources.add(createOrderResource(url, listUrl));
        resources.add(createSelectedContractResource(url, listUrl));
        resources.add(createStockResource(url, listUrl));
        resources.add(createShoppingListResource(url, listUrl));
        resources.add(createBasketResource(url, listUrl));
        return resources;
    }

    protected Resource createShoppingListResource(String url, String listUrl) throws ConfigurationException {
        Resource resource = new Resource(ResourceId.SHOPPINGLIST, "SHOPPINGLIST", new StorageDescriptor(StoreType.KV, null), 1,
                com.pelmeria.android.resources.shoppinglist.ShoppingList.class, _fieldConfiguration);
        resource.setModelClass(com.pelmeria.android.model.user.shoppinglist.ShoppingList.class);
        resource.setInitSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        resource.setUpdateSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        return resource;
    }

    /**
     * The basket: one entry per position, the resource class serving as model.
     */
    protected Resource createBasketResource(String url, String listUrl) throws ConfigurationException {
        Resource resource = new Resource(ResourceId.BASKET, "BASKET", new StorageDescriptor(StoreType.KV, null), 1,
                com.pelmeria.android.resources.position.Position.class, _fieldConfiguration);
        resource.setInitSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        resource.setUpdateSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        return resource;
    }

    protected abstract Resource createAddressResource(String url, String listUrl) throws ConfigurationException;

    protected abstract Resource createContractResource(String url, String listUrl) throws ConfigurationException;

    protected abstract Resource createHomeResource(String url, String listUrl) throws ConfigurationException;

    protected abstract Resource createOrderDetailResource(String url, String listUrl) throws ConfigurationException;

    protected abstract Resource createOrderResource(String url, String listUrl) throws ConfigurationException;

    protected abstract Resource createSelectedContractResource(String url, String listUrl) throws ConfigurationException;

    protected abstract Resource createStockResource(String url, String listUrl) throws ConfigurationException;

    /**
     * The HOME resource with the app's home model and resource classes, fetched when asked for
     * and fresh for an hour.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected Resource createHomeResource(Class modelHome, Class resourceHome) throws ConfigurationException {
        if (!ResourceModel.class.isAssignableFrom(modelHome)) {
            throw new ConfigurationException(modelHome + " is no model");
        }
        Resource resource = new Resource(ResourceId.HOME, "HOME", new StorageDescriptor(StoreType.KV, null), 1, resourceHome, _fieldConfiguration);
        resource.setModelClass(modelHome);
        resource.setUrl(_url);
        resource.setRefreshAge(3600);
        return resource;
    }
}
