package com.pelmeria.android.event.events;

import com.pelmeria.android.event.TrackableEvent;

/**
 * Opens the quick add search (by article number).
 */
public class OpenQuickSearchEvent extends TrackableEvent {}
