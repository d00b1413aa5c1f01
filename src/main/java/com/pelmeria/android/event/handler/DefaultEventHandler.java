package com.pelmeria.android.event.handler;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.event.Event;

/**
 * Opens the framework's screens for the events it knows in its navigation controller; hands every
 * other event to its parent.
 */
public class DefaultEventHandler implements EventHandler {

    private final ActivityBase _activity;
    private final NavigationController _navController;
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
        return _parent != null && _parent.handleEvent(event);
    }
}
