package com.pelmeria.android;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.DefaultComponentFactoryBuilder;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.utils.componentfactory.FormFactor;

/**
 * The application: builds the component factory with the builder named by
 * {@code R.string.component_factory_builder} and sets {@link Factory#instance}.
 */
public class App extends Application {

    private static App _instance;

    private boolean _tablet;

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
