package com.pelmeria.android.event.handler;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.event.Event;

/**
 * The tablet's link between the app's root handler and the {@link DefaultEventHandler}: the
 * framework opens nothing differently on a tablet, so every event goes on to the parent.
 */
public class TabletDefaultEventHandler implements EventHandler {

    private final EventHandler _parent;

    public TabletDefaultEventHandler(@NonNull ActivityBase activity, @NonNull NavigationController navController, @Nullable EventHandler parent) {
        _parent = parent;
    }

    @Override
    public boolean handleEvent(Event event) {
        return _parent != null && _parent.handleEvent(event);
    }
}
