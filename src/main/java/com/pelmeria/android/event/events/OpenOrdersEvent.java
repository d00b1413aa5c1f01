package com.pelmeria.android.event.events;

import com.pelmeria.android.event.TrackableEvent;

/**
 * Opens the user's orders.
 */
public class OpenOrdersEvent extends TrackableEvent {}
