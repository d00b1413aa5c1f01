package com.pelmeria.android.event.handler;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.component.news.NewsEntryViewController;
import com.pelmeria.android.component.news.OpenNewsEvent;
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
        if (event instanceof OpenNewsEvent) {
            OpenNewsEvent openNews = (OpenNewsEvent) event;
            Intent intent = new Intent(_activity, NewsEntryViewController.class);
            intent.putExtra(NewsEntryViewController.EXTRA_NEWS_ENTRY_IDS, openNews.getNewsEntryIds());
            intent.putExtra(NewsEntryViewController.EXTRA_POSITION, openNews.getPosition());
            _navController.addViewController(intent);
            return true;
        }
        return _parent != null && _parent.handleEvent(event);
    }
}
