package com.pelmeria.android.event.handler;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Builds the event handler chain of a navigation controller.
 */
@ProductId
public interface EventHandlerFactory {

    EventHandler createEventHandler(ActivityBase activity, NavigationController navController, EventHandler parent);
}
