/*
 * Two tracking categories whose id() returns the fixed numbers 1 and 2, not ordinals.
 */
package com.pelmeria.android.service.analytics;

public enum DefaultTrackCategory implements TrackCategory {

    Search(1),
    Availability(2);

    private final int _id;

    DefaultTrackCategory(int id) {
        _id = id;
    }

    @Override
    public int id() {
        return _id;
    }
}
