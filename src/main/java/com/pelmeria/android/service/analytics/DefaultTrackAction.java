package com.pelmeria.android.service.analytics;

/**
 * What the user did, for the tracker.
 */
public enum DefaultTrackAction {
    ExportToNewList,
    ExportToExistingList,
    Share,
    OpenInAssortment,
    OpenInCatalog
}
