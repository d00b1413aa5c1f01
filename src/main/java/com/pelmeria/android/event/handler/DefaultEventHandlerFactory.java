/*
 * Gives each navigation controller a new DefaultEventHandler that hands unknown events to the
 * given parent.
 */
package com.pelmeria.android.event.handler;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Registers this class as the product for the EventHandlerFactory id under the path "commerce".
 */
@Product(path = "commerce", productId = EventHandlerFactory.class)
public class DefaultEventHandlerFactory implements EventHandlerFactory {

    @Override
    public EventHandler createEventHandler(ActivityBase activity, NavigationController navController, EventHandler parent) {
        // A new handler on every call; no handler is shared between navigation controllers.
        return new DefaultEventHandler(activity, navController, parent);
    }
}
