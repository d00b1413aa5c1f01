package com.pelmeria.android.event.handler;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.pelmeria.android.common.ActivityBase;

/**
 * Starts another activity (a screen of its own, such as the checkout) on behalf of an event
 * handler, from the activity the handler's screen is shown in.
 */
public class EventHandlingActivityStarter {

    private final ActivityBase _activity;

    /**
     * @param eventHandler the handler on whose behalf activities are started
     */
    public EventHandlingActivityStarter(@NonNull ActivityBase activity, EventHandler eventHandler) {
        _activity = activity;
    }

    public void startActivity(@NonNull Intent intent) {
        _activity.startActivity(intent);
    }
}
