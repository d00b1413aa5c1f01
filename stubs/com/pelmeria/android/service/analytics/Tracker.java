package com.pelmeria.android.service.analytics;

import android.util.Log;

/**
 * Stand-in for the analytics tracker (an outside service): it only logs what is tracked.
 */
public class Tracker {

    private static final String TAG = "Tracker";

    public void trackAppView(TrackCategory category, TrackContext context) {
        Log.i(TAG, "view " + category + " from " + context);
    }

    public void trackSearchEvent(TrackCategory category, TrackContext context, TrackAction action, String text, int resultCount, boolean refined) {
        Log.i(TAG, "search " + action + " \"" + text + "\": " + resultCount + " results, " + category + " from " + context);
    }
}
