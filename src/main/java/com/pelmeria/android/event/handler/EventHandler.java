package com.pelmeria.android.event.handler;

import com.pelmeria.android.event.Event;

public interface EventHandler {

    /**
     * @return true when the event was handled
     */
    boolean handleEvent(Event event);
}
