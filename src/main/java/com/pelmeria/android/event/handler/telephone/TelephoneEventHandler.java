package com.pelmeria.android.event.handler.telephone;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandler;

/**
 * Handles the telephone events of a screen. The checkout screens raise none yet, so every event goes on
 * to the next handler.
 */
public class TelephoneEventHandler implements EventHandler {

    @Override
    public boolean handleEvent(Event event) {
        return false;
    }
}
