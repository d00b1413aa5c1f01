/*
 * Each constant carries a fixed id from 1 to 6, and id() returns that number rather than the
 * 0-based ordinal.
 */
package com.pelmeria.android.service.analytics;

/**
 * What the user did, for the tracker.
 */
public enum DefaultTrackAction implements TrackAction {

    SearchText(1),
    ExportToNewList(2),
    ExportToExistingList(3),
    Share(4),
    OpenInAssortment(5),
    OpenInCatalog(6);

    private final int _id;

    DefaultTrackAction(int id) {
        _id = id;
    }

    @Override
    public int id() {
        return _id;
    }
}
