package com.pelmeria.android.service.analytics;

import android.util.Log;

import com.pelmeria.android.ifxcore.identifier.Ident32;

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

    public void trackAction(TrackCategory category, TrackContext context, DefaultTrackAction action, Ident32 articleId) {
        Log.i(TAG, "action " + action + " on " + articleId + " in " + category + " from " + context);
    }
}
