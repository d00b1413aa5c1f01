package com.pelmeria.android;

import android.app.Application;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.ConfigurationException;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.model.IdGenerator;
import com.pelmeria.android.model.authorization.RoleFactory;
import com.pelmeria.android.model.shop.store.StoreList;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.android.papercatalog.component.model.Book;
import com.pelmeria.android.service.analytics.Tracker;
import com.pelmeria.android.service.core.CoreService;
import com.pelmeria.android.service.core.CoreServiceConfig;
import com.pelmeria.android.service.core.SyncService;
import com.pelmeria.ifxshop.R;
import com.pelmeria.pdf.PdfCore;
import com.pelmeria.utils.componentfactory.DefaultComponentFactoryBuilder;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.utils.componentfactory.FormFactor;

/**
 * The application: builds the component factory with the builder named by
 * {@code R.string.component_factory_builder} and sets {@link Factory#instance}.
 */
public abstract class App extends Application {

    /** The setting with the server's address; without it, {@code R.string.server_url}. */
    public static final String PREF_SERVER_URL = "server_url";

    private static App _instance;

    private boolean _tablet;
    private CoreService _coreService;
    private SyncService _syncService;
    private final User _user = new User();
    private Basket _basket;
    private IdGenerator _idGenerator;
    private final Tracker _tracker = new Tracker();

    public static App getInstance() {
        return _instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The builders ask for the instance while they register their products.
        _instance = this;
        _tablet = getResources().getBoolean(R.bool.is_tablet);
        Factory.instance = createComponentFactoryBuilder().build(this, _tablet ? FormFactor.TABLET : FormFactor.PHONE);
    }

    public boolean isTablet() {
        return _tablet;
    }

    /**
     * Starts the data layer once: the core service with the app's config and the server of the
     * setting, the signed-in user's role, and the first sync of all data domains.
     */
    public void startServices() {
        if (_coreService != null) {
            return;
        }
        String serverUrl = PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_SERVER_URL, getString(R.string.server_url));
        try {
            _coreService = new CoreService(this, Factory.instance.create(CoreServiceConfig.class), serverUrl);
        } catch (ConfigurationException e) {
            throw new IllegalStateException("Bad core service config", e);
        }
        _syncService = new SyncService(_coreService);
        getResourceModelManager().addResourceObserver(ResourceId.USER, _user);
        _user.setRole(Factory.instance.create(RoleFactory.class).buildDefaultRole());
        _syncService.startSync(new int[]{CoreService.DOMAIN_SHOP, CoreService.DOMAIN_SHARED, CoreService.DOMAIN_USER}, null, null, null);
    }

    public CoreService getCoreService() {
        return _coreService;
    }

    public SyncService getSyncService() {
        return _syncService;
    }

    public ResourceModelManager getResourceModelManager() {
        return _coreService.getResourceModelManager();
    }

    /**
     * The signed-in user.
     */
    public User getSignedInUser() {
        return _user;
    }

    /**
     * The shop's stores.
     */
    public StoreList getStores() {
        return StoreList.load();
    }

    /**
     * The user's basket, read when first asked for (after {@link #startServices()}).
     */
    public Basket getBasket() {
        if (_basket == null) {
            _basket = new Basket();
        }
        return _basket;
    }

    public IdGenerator getIdGenerator() {
        if (_idGenerator == null) {
            _idGenerator = Factory.instance.create(IdGenerator.class);
        }
        return _idGenerator;
    }

    public boolean getConfigBool(int resId) {
        return getResources().getBoolean(resId);
    }

    public Tracker getTracker() {
        return _tracker;
    }

    // region Paper catalog that is open (the app keeps it; PaperCatalogManager reads it)

    public abstract int getCurrentPdfCatalogId();

    public abstract PdfCore getPdfCore();

    public abstract Book getBook();

    public abstract void setCurrentPdf(int catalogId, PdfCore pdfCore, Book book);

    // endregion

    @NonNull
    private DefaultComponentFactoryBuilder createComponentFactoryBuilder() {
        String builderClass = getString(R.string.component_factory_builder);
        try {
            return (DefaultComponentFactoryBuilder) Class.forName(builderClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + builderClass, e);
        }
    }
}
