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
}
