package com.pelmeria.android.event.events;

import com.pelmeria.android.event.TrackableEvent;

/**
 * Opens the text search.
 */
public class OpenTextSearchEvent extends TrackableEvent {}
