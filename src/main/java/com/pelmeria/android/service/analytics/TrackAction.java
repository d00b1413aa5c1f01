package com.pelmeria.android.service.analytics;

/**
 * What the user did, for tracking.
 */
public interface TrackAction {

    int id();
}
