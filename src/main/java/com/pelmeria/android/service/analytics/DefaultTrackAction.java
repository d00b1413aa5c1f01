package com.pelmeria.android.service.analytics;

public enum DefaultTrackAction implements TrackAction {

    SearchText(1);

    private final int _id;

    DefaultTrackAction(int id) {
        _id = id;
    }

    @Override
    public int id() {
        return _id;
    }
}
