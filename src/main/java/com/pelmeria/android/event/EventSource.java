package com.pelmeria.android.event;

import android.support.annotation.Nullable;

import com.pelmeria.android.event.handler.EventHandler;

/**
 * Something that raises events to a handler.
 */
public interface EventSource {

    void setEventHandler(@Nullable EventHandler eventHandler);
}
