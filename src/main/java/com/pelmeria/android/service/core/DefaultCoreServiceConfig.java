/*
 * Builds the framework's list of 21 resources in a fixed order, seven of them supplied by
 * subclasses through abstract factory methods. Shop catalog resources sync in full, while the
 * basket, shopping lists and user account sync both ways with the server winning; icons, prices
 * and HOME get a URL and a refresh age instead of sync strategies. getResources stores the entry
 * URL in a field first, so the HOME helper can read it when a subclass calls it from within
 * getResources.
 */
package com.pelmeria.android.service.core;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.ConfigurationException;
import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.android.ifxcore.StorageDescriptor;
import com.pelmeria.android.ifxcore.StoreType;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.ifxcore.syncstrategy.BidiSyncStrategyServerWins;
import com.pelmeria.android.ifxcore.syncstrategy.SyncStrategyFull;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's resources; an app says how each is stored and synced.
 */
public abstract class DefaultCoreServiceConfig implements CoreServiceConfig {

    /**
     * Passed unchanged to every Resource built here.
     */
    protected final int _fieldConfiguration = Resource.FIELDS_STRICT;

    /**
     * Null until getResources runs; afterwards holds the last URL it was given, which
     * createHomeResource(Class, Class) reads.
     */
    private String _url;

    @NonNull
    @Override
    public List<Resource> getResources(String url, String listUrl) throws ConfigurationException {
        // Set before any factory call, since the subclass's createHomeResource(String, String) is
        // reached from the calls below and may need it.
        _url = url;
        List<Resource> resources = new ArrayList<>();
        // Address, contract, HOME, order detail, order, selected contract and stock come from the
        // subclass; CoreService then keys the whole list by resource id.
        resources.add(createAddressResource(url, listUrl));
        resources.add(createContractResource(url, listUrl));
        resources.add(createHomeResource(url, listUrl));
        resources.add(createOrderDetailResource(url, listUrl));
        resources.add(createOrderResource(url, listUrl));
        resources.add(createSelectedContractResource(url, listUrl));
        resources.add(createStockResource(url, listUrl));
        resources.add(createShoppingListResource(url, listUrl));
        resources.add(createArticleResource(url, listUrl));
        resources.add(createArticleDetailResource(url, listUrl));
        resources.add(createDepartmentResource(url, listUrl));
        resources.add(createGrossPriceResource(url, listUrl));
        resources.add(createNetPriceResource(url, listUrl));
        resources.add(createNewsGroupResource(url, listUrl));
        resources.add(createNewsEntryResource(url, listUrl));
        resources.add(createIconResource(url, listUrl));
        resources.add(createStoreResource(url, listUrl));
        resources.add(createStoreListResource(url, listUrl));
        resources.add(createBasketResource(url, listUrl));
        resources.add(createUserResource(url, listUrl));
        resources.add(createPaperCatalogInfoResource(url, listUrl));
        // A new list on every call.
        return resources;
    }

    // region Shop resources

    protected Resource createArticleResource(String url, String listUrl) throws ConfigurationException {
        // Shop resources get their data through SyncStrategyFull rather than a URL set here; the
        // first class is the serialized resource, the second the model.
        return createShopResource(ResourceId.ARTICLE, "ARTICLE", com.pelmeria.android.resources.article.Article.class,
                com.pelmeria.android.model.shop.article.StandardArticle.class);
    }

    protected Resource createArticleDetailResource(String url, String listUrl) throws ConfigurationException {
        return createShopResource(ResourceId.ARTICLEDETAIL, "ARTICLEDETAIL", com.pelmeria.android.resources.articledetail.ArticleDetail.class,
                com.pelmeria.android.model.shop.articledetail.ArticleDetail.class);
    }

    protected Resource createPaperCatalogInfoResource(String url, String listUrl) throws ConfigurationException {
        // PAPERCATALOGINFO comes from a separate papercatalog package but is built the same way as
        // the other shop resources.
        return createShopResource(ResourceId.PAPERCATALOGINFO, "PAPERCATALOGINFO", com.pelmeria.android.papercatalog.resources.PaperCatalogInfo.class,
                com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo.class);
    }

    protected Resource createDepartmentResource(String url, String listUrl) throws ConfigurationException {
        return createShopResource(ResourceId.DEPARTMENT, "DEPARTMENT", com.pelmeria.android.resources.department.Department.class,
                com.pelmeria.android.model.shop.department.Department.class);
    }

    protected Resource createNewsGroupResource(String url, String listUrl) throws ConfigurationException {
        return createShopResource(ResourceId.NEWSGROUP, "NEWSGROUP", com.pelmeria.android.resources.news.NewsGroup.class,
                com.pelmeria.android.model.shop.news.NewsGroup.class);
    }

    protected Resource createNewsEntryResource(String url, String listUrl) throws ConfigurationException {
        return createShopResource(ResourceId.NEWSENTRY, "NEWSENTRY", com.pelmeria.android.resources.news.NewsEntry.class,
                com.pelmeria.android.model.shop.news.NewsEntry.class);
    }

    protected Resource createStoreResource(String url, String listUrl) throws ConfigurationException {
        return createShopResource(ResourceId.STORE, "STORE", com.pelmeria.android.resources.store.Store.class,
                com.pelmeria.android.model.shop.store.Store.class);
    }

    protected Resource createStoreListResource(String url, String listUrl) throws ConfigurationException {
        return createShopResource(ResourceId.STORELIST, "STORELIST", com.pelmeria.android.resources.store.StoreList.class,
                com.pelmeria.android.model.shop.store.StoreList.class);
    }

    /**
     * Icons are fetched when asked for and kept for a day.
     */
    protected Resource createIconResource(String url, String listUrl) throws ConfigurationException {
        // A key-value store with no store name, so CoreService names the file after ICON.
        Resource resource = new Resource(ResourceId.ICON, "ICON", new StorageDescriptor(StoreType.KV, null), 1,
                com.pelmeria.android.resources.icon.Icon.class, _fieldConfiguration);
        resource.setModelClass(com.pelmeria.android.model.shop.icon.Icon.class);
        resource.setUrl(url);
        // 24 * 3600 is 86400, a day counted in seconds, the same unit as the 3600 used for prices
        // and HOME.
        resource.setRefreshAge(24 * 3600);
        return resource;
    }

    /**
     * Gross prices, by article id; fetched when asked for and fresh for an hour.
     */
    protected Resource createGrossPriceResource(String url, String listUrl) throws ConfigurationException {
        // Gross and net prices share one helper and differ only in id and name.
        return createPriceResource(ResourceId.GROSS_PRICE, "GROSS_PRICE", url);
    }

    /**
     * The user's net prices, by article id with the contract as argument ("contractId=...").
     */
    protected Resource createNetPriceResource(String url, String listUrl) throws ConfigurationException {
        // Net prices use the same URL as gross prices; the contract argument is not added here.
        return createPriceResource(ResourceId.NET_PRICE, "NET_PRICE", url);
    }

    /**
     * Sets no sync strategy, only the entry URL and a refresh age of 3600 seconds.
     */
    private Resource createPriceResource(int id, String name, String url) {
        Resource resource = new Resource(id, name, new StorageDescriptor(StoreType.KV, null), 1,
                com.pelmeria.android.resources.price.Price.class, _fieldConfiguration);
        resource.setModelClass(com.pelmeria.android.model.shop.price.ScalePrice.class);
        resource.setUrl(url);
        resource.setRefreshAge(3600);
        return resource;
    }

    /**
     * A resource of the shop's catalog data, synced in full.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Resource createShopResource(int id, String name, Class resourceClass, Class modelClass) {
        // Key-value store without a store name, so the file is named after the resource.
        Resource resource = new Resource(id, name, new StorageDescriptor(StoreType.KV, null), 1, resourceClass, _fieldConfiguration);
        resource.setModelClass(modelClass);
        // The same strategy serves the first sync and later ones, so SyncService's choice between
        // init and update makes no difference here.
        resource.setInitSyncStrategy(SyncStrategyFull.getStrategy());
        resource.setUpdateSyncStrategy(SyncStrategyFull.getStrategy());
        return resource;
    }

    // endregion

    protected Resource createShoppingListResource(String url, String listUrl) throws ConfigurationException {
        // User data: the shopping list's resource and model classes differ, unlike the basket and
        // account below.
        return createUserDataResource(ResourceId.SHOPPINGLIST, "SHOPPINGLIST", com.pelmeria.android.resources.shoppinglist.ShoppingList.class,
                com.pelmeria.android.model.user.shoppinglist.ShoppingList.class);
    }

    /**
     * The basket: one entry per position, the resource class serving as model.
     */
    protected Resource createBasketResource(String url, String listUrl) throws ConfigurationException {
        Class<?> position = com.pelmeria.android.resources.position.Position.class;
        // Each basket entry is a Position, the same type ShoppingList and OrderDetail hold in
        // their positions lists.
        return createUserDataResource(ResourceId.BASKET, "BASKET", position, position);
    }

    /**
     * The user's account, the resource class serving as model.
     */
    protected Resource createUserResource(String url, String listUrl) throws ConfigurationException {
        Class<?> account = com.pelmeria.android.resources.user.UserAccount.class;
        // UserAccount serves as both classes, so the account's model exposes just the selected
        // store id getter.
        return createUserDataResource(ResourceId.USER, "USER", account, account);
    }

    /**
     * A resource of the user's data, synced both ways with the server winning.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Resource createUserDataResource(int id, String name, Class resourceClass, Class modelClass) {
        // Identical setup to shop resources except for the sync strategy below.
        Resource resource = new Resource(id, name, new StorageDescriptor(StoreType.KV, null), 1, resourceClass, _fieldConfiguration);
        resource.setModelClass(modelClass);
        resource.setInitSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        resource.setUpdateSyncStrategy(BidiSyncStrategyServerWins.getStrategy());
        return resource;
    }

    /**
     * Each subclass must supply these; each receives the same entry and lists URLs that
     * getResources got, and a ConfigurationException thrown here aborts the whole list.
     */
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
        // Checks only the model class: one not assignable to ResourceModel throws
        // ConfigurationException before any Resource is built, and the resource class is taken as
        // given.
        if (!ResourceModel.class.isAssignableFrom(modelHome)) {
            throw new ConfigurationException(modelHome + " is no model");
        }
        // Same key-value storage as the others, with no sync strategy set.
        Resource resource = new Resource(ResourceId.HOME, "HOME", new StorageDescriptor(StoreType.KV, null), 1, resourceHome, _fieldConfiguration);
        resource.setModelClass(modelHome);
        // Uses the stored entry URL, so calling this before getResources leaves the URL null.
        resource.setUrl(_url);
        resource.setRefreshAge(3600);
        return resource;
    }
}
