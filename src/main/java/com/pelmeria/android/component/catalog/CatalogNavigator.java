package com.pelmeria.android.component.catalog;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.service.analytics.TrackContext;

/**
 * Shows an article or a department in a navigation controller, on top of its base view
 * controller.
 */
public class CatalogNavigator {

    private final App _app;
    private final ActivityBase _activity;
    private final NavigationController _navController;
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
    }

    public void navigateToDepartment(@NonNull Department department, TrackContext trackContext) {
        goToBase();
    }

    private void goToBase() {
        _navController.back(_navController.getViewControllers().size() - 1 - _navController.getViewControllers().indexOf(_baseViewController));
    }
}
