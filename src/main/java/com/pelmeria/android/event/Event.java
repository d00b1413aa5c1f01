package com.pelmeria.android.event;

import com.pelmeria.android.service.analytics.TrackContext;

/**
 * Something a view raises for the event handlers above it; it may say where it came from for
 * tracking.
 */
public class Event {

    private TrackContext _trackContext;

    public TrackContext getTrackContext() {
        return _trackContext;
    }

    public void setTrackContext(TrackContext trackContext) {
        _trackContext = trackContext;
    }
}
