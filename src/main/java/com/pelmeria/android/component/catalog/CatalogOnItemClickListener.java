/*
 * Item click listener for catalog lists. It turns a tapped Article row into an OpenArticleEvent,
 * tags it with the current track context and hands it to an event handler, which is either a view
 * controller or a navigation controller used as an EventHandler.
 */
package com.pelmeria.android.component.catalog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.catalog.event.OpenArticleEvent;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.service.analytics.TrackContext;

/**
 * Opens the tapped article of a catalog list by raising an {@link OpenArticleEvent} at the given
 * view controller; rows that hold no article (headers, footers) do nothing.
 */
public class CatalogOnItemClickListener implements AdapterView.OnItemClickListener {

    private final EventHandler _eventHandler;
    /**
     * Stays null with the view controller constructor until setTrackContext is called, and the
     * event then carries null.
     */
    private TrackContext _trackContext;

    public CatalogOnItemClickListener(@NonNull ViewController viewController) {
        _eventHandler = viewController;
    }

    public CatalogOnItemClickListener(@NonNull NavigationController navigationController, @Nullable TrackContext trackContext) {
        _eventHandler = navigationController;
        _trackContext = trackContext;
    }

    public void setTrackContext(@Nullable TrackContext trackContext) {
        _trackContext = trackContext;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is checked by type rather than by index, so header or footer rows that hold no
        // Article raise no event.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Article) {
            OpenArticleEvent event = new OpenArticleEvent((Article) item);
            event.setTrackContext(_trackContext);
            _eventHandler.handleEvent(event);
        }
    }
}
