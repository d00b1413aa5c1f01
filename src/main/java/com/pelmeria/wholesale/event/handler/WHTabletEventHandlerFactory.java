/*
 * Builds tablet event handlers as a chain: the wholesale root handler falls back to the tablet
 * default handler, then the default handler, then the caller's parent. assemble must run before
 * createEventHandler, because it creates the dialog presenter that createEventHandler initializes.
 */
package com.pelmeria.wholesale.event.handler;

import android.support.annotation.NonNull;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.event.handler.DefaultEventHandler;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.event.handler.EventHandlerFactory;
import com.pelmeria.android.event.handler.TabletDefaultEventHandler;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.FormFactor;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.component.common.dialog.DialogPresenter;

@Product(productId = EventHandlerFactory.class, formFactor = FormFactor.TABLET, path = "commerce/wholesale")
public class WHTabletEventHandlerFactory implements EventHandlerFactory, ComponentAssembly {

    /**
     * Created once in assemble and shared across all createEventHandler calls.
     */
    private DialogPresenter _dialogPresenter;



    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
        // Without this call _dialogPresenter stays null, and createEventHandler fails at init.
        _dialogPresenter = factory.create(DialogPresenter.class);
    }

    @Override
    public EventHandler createEventHandler(@NonNull ActivityBase activity, @NonNull NavigationController navController, @NonNull EventHandler parentEventHandler) {
        // The chain is built from the innermost handler outward, so each handler gets its fallback
        // at construction.
        DefaultEventHandler defaultEventHandler = new DefaultEventHandler(activity, navController, parentEventHandler);
        TabletDefaultEventHandler tabletEventHandler = new TabletDefaultEventHandler(activity, navController, defaultEventHandler);
        WHTabletRootEventHandler wholesaleEventHandler = new WHTabletRootEventHandler(activity, navController, tabletEventHandler, _dialogPresenter);
        // Each call re-initializes the one shared presenter with the latest activity and handler
        // chain.
        _dialogPresenter.init(activity, wholesaleEventHandler);

        return wholesaleEventHandler;
    }
}
