package com.pelmeria.android.event.handler.map;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandler;

/**
 * Handles the map events of a screen. The checkout screens raise none yet, so every event goes on
 * to the next handler.
 */
public class MapEventHandler implements EventHandler {

    @Override
    public boolean handleEvent(Event event) {
        return false;
    }
}
