/*
 * Opens an article or department screen in one navigation controller after popping back to a base
 * view controller. Both public methods pop first. They then hand an open event, tagged with the
 * track context, to an event handler made by the EventHandlerFactory product for this activity and
 * controller. goToBase counts the screens to pop from the base's position in the controller's
 * stack.
 */
package com.pelmeria.android.component.catalog;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.catalog.event.OpenArticleEvent;
import com.pelmeria.android.component.catalog.event.OpenDepartmentEvent;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandlerFactory;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * Shows an article or a department in a navigation controller, on top of its base view
 * controller (the screens above the base are closed first).
 */
public class CatalogNavigator {

    private final App _app;
    private final ActivityBase _activity;
    private final NavigationController _navController;
    /**
     * The screen that stays on the stack; every screen above it is popped before a new one opens.
     */
    private ViewController _baseViewController;

    public CatalogNavigator(@NonNull App app, @NonNull ActivityBase activity, @NonNull NavigationController navController) {
        _app = app;
        _activity = activity;
        _navController = navController;
    }

    public void setBaseViewController(ViewController baseViewController) {
        _baseViewController = baseViewController;
    }

    public void navigateToArticle(@NonNull Article article, TrackContext trackContext) {
        goToBase();
        open(new OpenArticleEvent(article), trackContext);
    }

    public void navigateToDepartment(@NonNull Department department, TrackContext trackContext) {
        goToBase();
        open(new OpenDepartmentEvent(department), trackContext);
    }

    /**
     * Opens the event's screen on top of the base, through the navigation controller's own event
     * handler.
     */
    private void open(Event event, TrackContext trackContext) {
        event.setTrackContext(trackContext);
        // A handler is created for each opening and handles the event at once.
        Factory.instance.create(EventHandlerFactory.class).createEventHandler(_activity, _navController, null).handleEvent(event);
    }

    private void goToBase() {
        // Pops as many screens as lie above the base: with four controllers and the base at index
        // 1, back(4 - 1 - 1) closes two. With the base on top, back(0) is called.
        _navController.back(_navController.getViewControllers().size() - 1 - _navController.getViewControllers().indexOf(_baseViewController));
    }
}
