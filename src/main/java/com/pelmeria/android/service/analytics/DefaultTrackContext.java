/*
 * Two tracking contexts, search and scanner, whose id() returns the fixed numbers 1 and 2.
 */
package com.pelmeria.android.service.analytics;

public enum DefaultTrackContext implements TrackContext {

    Search(1),
    SoftwareScanner(2);

    private final int _id;

    DefaultTrackContext(int id) {
        _id = id;
    }

    @Override
    public int id() {
        return _id;
    }
}
