package com.pelmeria.android.event;

import com.pelmeria.android.event.handler.EventHandler;

/**
 * Raises events for a handler.
 */
public interface EventSource {

    void setEventHandler(EventHandler eventHandler);
}
