package com.pelmeria.android.event.handler.email;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandler;

/**
 * Handles the email events of a screen. The checkout screens raise none yet, so every event goes on
 * to the next handler.
 */
public class EmailEventHandler implements EventHandler {

    @Override
    public boolean handleEvent(Event event) {
        return false;
    }
}
