package com.pelmeria.android.event.handler.url;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandler;

/**
 * Handles the url events of a screen. The checkout screens raise none yet, so every event goes on
 * to the next handler.
 */
public class UrlEventHandler implements EventHandler {

    @Override
    public boolean handleEvent(Event event) {
        return false;
    }
}
