/*
 * Handles events by testing the event's type in a fixed order: news, department, article,
 * availability, scanner, then tracking. The first matching type handles it and returns true. Any
 * other event goes to the parent handler, or returns false when there is none. Screens are opened
 * by adding an Intent to the navigation controller. Department events may wait for an async load
 * before anything is shown. The catalog and scanner steps are protected methods, so a subclass can
 * override them one at a time.
 */
package com.pelmeria.android.event.handler;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.component.news.NewsEntryViewController;
import com.pelmeria.android.component.news.OpenNewsEvent;
import com.pelmeria.android.component.catalog.article.ArticleListViewController;
import com.pelmeria.android.component.catalog.articledetail.ArticleDetailViewController;
import com.pelmeria.android.component.catalog.articledetail.availability.detail.AvailabilityViewController;
import com.pelmeria.android.component.catalog.department.DepartmentListViewController;
import com.pelmeria.android.component.catalog.event.OpenArticleEvent;
import com.pelmeria.android.component.catalog.event.OpenAvailabilityEvent;
import com.pelmeria.android.component.catalog.event.OpenDepartmentEvent;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.component.news.NewsEntryViewController;
import com.pelmeria.android.component.news.OpenNewsEvent;
import com.pelmeria.android.component.scanner.ScannerViewController;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.events.OpenScannerEvent;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.TrackActionEvent;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.model.shop.department.DepartmentObserver;
import com.pelmeria.android.service.analytics.TrackContext;

/**
 * Opens the framework's screens for the events it knows in its navigation controller; hands every
 * other event to its parent.
 */
public class DefaultEventHandler implements EventHandler {

    /**
     * Kept only for getActivity; the screens' Intents are built with the navigation controller's
     * context.
     */
    private final ActivityBase _activity;
    private final NavigationController _navController;
    /**
     * Null ends the chain here, and unknown events then report false.
     */
    private final EventHandler _parent;

    public DefaultEventHandler(@NonNull ActivityBase activity, @NonNull NavigationController navController, @Nullable EventHandler parent) {
        _activity = activity;
        _navController = navController;
        _parent = parent;
    }

    public ActivityBase getActivity() {
        return _activity;
    }

    public NavigationController getNavController() {
        return _navController;
    }

    @Override
    public boolean handleEvent(Event event) {
        // News opens at the entry given by position, within the list of entry ids the event
        // carries.
        if (event instanceof OpenNewsEvent) {
            OpenNewsEvent openNews = (OpenNewsEvent) event;
            Intent intent = new Intent(_activity, NewsEntryViewController.class);
            intent.putExtra(NewsEntryViewController.EXTRA_NEWS_ENTRY_IDS, openNews.getNewsEntryIds());
            intent.putExtra(NewsEntryViewController.EXTRA_POSITION, openNews.getPosition());
            _navController.addViewController(intent);
            return true;
        }
        if (event instanceof OpenDepartmentEvent) {
            return handleOpenDepartmentEvent((OpenDepartmentEvent) event);
        }
        if (event instanceof OpenArticleEvent) {
            return handleOpenArticleEvent((OpenArticleEvent) event);
        }
        if (event instanceof OpenAvailabilityEvent) {
            return handleOpenAvailabilityEvent((OpenAvailabilityEvent) event);
        }
        if (event instanceof OpenScannerEvent) {
            return handleOpenScannerEvent((OpenScannerEvent) event);
        }
        // Tracking only reports the action; it opens no screen.
        if (event instanceof TrackActionEvent) {
            TrackActionEvent track = (TrackActionEvent) event;
            App.getInstance().getTracker().trackAction(track.getTrackCategory(), track.getTrackContext(), track.getTrackAction(), track.getArticleId());
            return true;
        }
        // Short-circuits: with a null parent, the event is unhandled and false is returned.
        return _parent != null && _parent.handleEvent(event);
    }

    // region Catalog

    /**
     * Shows the department's sub-departments, or its articles when it has none, once it is loaded.
     */
    protected boolean handleOpenDepartmentEvent(OpenDepartmentEvent event) {
        Department department = event.getDepartment();
        // An event that already carries a department uses that department's observable; otherwise
        // the department is loaded by the event's id.
        Department.Observable observable = department != null ? department.getObservable() : Department.load(event.getDepartmentId());
        observable.addObserver(new DepartmentObserver() {
            @Override
            public void onDepartmentUpdated(Department department) {
                // The observer removes itself at its first callback, so one event shows the
                // department at most once.
                observable.removeObserver(this);
                showDepartment(department, event.getTrackContext());
            }

            // When the department can't be had, nothing is shown, yet the event still counts as
            // handled.
            @Override
            public void onDepartmentUnavailable(Ident32 departmentId, int httpStatus, int error) {
                observable.removeObserver(this);
            }
        }, true);
        // Returns true at once, before the department has arrived.
        return true;
    }

    protected void showDepartment(@NonNull Department department, @Nullable TrackContext trackContext) {
        Intent intent;
        Ident32[] childrenIds = department.getChildrenIds();
        // A department with child ids, for example [3, 5], opens a list of those two departments.
        // When the child ids are null or empty, the department's article list opens instead.
        if (childrenIds != null && childrenIds.length > 0) {
            intent = new Intent(_navController.getContext(), DepartmentListViewController.class);
            intent.putExtra(DepartmentListViewController.EXTRA_DEPARTMENT_IDS, childrenIds);
        } else {
            intent = new Intent(_navController.getContext(), ArticleListViewController.class);
            intent.putExtra(ArticleListViewController.EXTRA_ARTICLE_IDS, department.getArticleIds());
        }
        // Both screens get the department's name as title and the event's track context.
        intent.putExtra(DepartmentListViewController.EXTRA_TITLE, department.getName());
        intent.putExtra(DepartmentListViewController.EXTRA_TRACK_CONTEXT, trackContext);
        _navController.addViewController(intent);
    }

    /**
     * Shows the article's detail screen.
     */
    protected boolean handleOpenArticleEvent(OpenArticleEvent event) {
        Article article = event.getArticle();
        Intent intent = new Intent(_navController.getContext(), ArticleDetailViewController.class);
        intent.putExtra(ArticleDetailViewController.EXTRA_ARTICLE_ID, article.getArticleId());
        // An unavailable article's screen gets no title extra, only its id and track context.
        if (article.isAvailable()) {
            intent.putExtra(ArticleDetailViewController.EXTRA_TITLE, article.getName());
        }
        intent.putExtra(ArticleDetailViewController.EXTRA_TRACK_CONTEXT, event.getTrackContext());
        _navController.addViewController(intent);
        return true;
    }

    /**
     * Shows the stock's availability screen.
     */
    protected boolean handleOpenAvailabilityEvent(OpenAvailabilityEvent event) {
        Intent intent = new Intent(_navController.getContext(), AvailabilityViewController.class);
        intent.putExtra("stockId", event.getStockId());
        intent.putExtra("trackContext", event.getTrackContext());
        _navController.addViewController(intent);
        return true;
    }

    // endregion

    // region Scanner

    /**
     * Shows the barcode scanner.
     */
    protected boolean handleOpenScannerEvent(OpenScannerEvent event) {
        _navController.addViewController(new Intent(_navController.getContext(), ScannerViewController.class));
        return true;
    }

    // endregion
}
