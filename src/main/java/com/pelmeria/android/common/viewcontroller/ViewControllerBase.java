package com.pelmeria.android.common.viewcontroller;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmeria.android.App;
import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.LifecycleListener;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.utils.componentfactory.annotations.Inject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the view controllers. Without an overridden {@link #onCreateView} it shows an empty
 * screen.
 */
public class ViewControllerBase implements ViewController {

    @Inject private Context _context;

    private Intent _intent;
    private ViewController _parent;
    private EventHandler _eventHandler;
    private View _view;
    private View _bottomBar;
    private boolean _bottomBarCreated;
    private String _title;
    private final List<LifecycleListener> _lifecycleListeners = new CopyOnWriteArrayList<>();

    // region Accessors

    public Context getContext() {
        return _context;
    }

    /**
     * For a controller made with new rather than by the factory, which injects the context.
     */
    public void setContext(Context context) {
        _context = context;
    }

    public App getApp() {
        return App.getInstance();
    }

    public ActivityBase getActivity() {
        return (ActivityBase) _context;
    }

    @Override
    public void setIntent(Intent intent) {
        _intent = intent;
    }

    @Override
    public Intent getIntent() {
        return _intent;
    }

    @Override
    public void setParentViewController(@Nullable ViewController parent) {
        _parent = parent;
    }

    @Nullable
    @Override
    public ViewController getParentViewController() {
        return _parent;
    }

    /**
     * The nearest navigation controller above this one.
     */
    @Nullable
    public NavigationController getNavigationController() {
        ViewController parent = _parent;
        while (parent != null && !(parent instanceof NavigationController)) {
            parent = parent.getParentViewController();
        }
        return (NavigationController) parent;
    }

    @Nullable
    public Toolbar getNavigationBar() {
        return _context instanceof ActivityBase ? getActivity().getToolbar() : null;
    }

    public EventHandler getEventHandler() {
        return _eventHandler;
    }

    @Override
    public void setEventHandler(@Nullable EventHandler eventHandler) {
        _eventHandler = eventHandler;
    }

    @Override
    public View getView() {
        return _view;
    }

    @Override
    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
        if (_context instanceof ActivityBase && getActivity().getViewController() != null) {
            getActivity().setTitle(title);
        }
    }

    public String getString(int resId) {
        return _context.getString(resId);
    }

    public void invalidateOptionsMenu() {
        if (_context instanceof ActivityBase) {
            getActivity().invalidateOptionsMenu();
        }
    }

    // endregion

    // region Lifecycle

    @Override
    public void onCreate() {
    }

    /**
     * Creates this controller's view once and keeps it; {@link #getView()} returns it after.
     */
    @NonNull
    @Override
    public final View createView(LayoutInflater inflater) {
        if (_view == null) {
            _view = onCreateView(inflater);
        }
        return _view;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        return new FrameLayout(_context);
    }

    /**
     * Creates this controller's bottom bar once and keeps it; null: none. A navigation controller
     * shows it below the view.
     */
    @Nullable
    public final View createBottomBar(LayoutInflater inflater) {
        if (!_bottomBarCreated) {
            _bottomBarCreated = true;
            _bottomBar = onCreateBottomBar(inflater);
        }
        return _bottomBar;
    }

    /**
     * Called after {@link #onCreateView}.
     */
    @Nullable
    public View onCreateBottomBar(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onAppear(@NonNull ViewControllerTransition transition) {
        onAppear();
        for (LifecycleListener listener : _lifecycleListeners) {
            listener.onAppear();
        }
    }

    public void onAppear() {
    }

    @Override
    public void onDisappear(@NonNull ViewControllerTransition transition) {
        onDisappear();
        for (LifecycleListener listener : _lifecycleListeners) {
            listener.onDisappear();
        }
    }

    public void onDisappear() {
    }

    @Override
    public void onDestroy() {
        for (LifecycleListener listener : _lifecycleListeners) {
            listener.onDestroy();
        }
    }

    @Override
    public void addOnAppearanceListener(@NonNull LifecycleListener listener) {
        _lifecycleListeners.add(listener);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    // endregion

    @Override
    public boolean handleEvent(Event event) {
        if (_eventHandler != null && _eventHandler != this && _eventHandler.handleEvent(event)) {
            return true;
        }
        return _parent != null && _parent.handleEvent(event);
    }
}
