package com.pelmeria.android.event.events;

import com.pelmeria.android.event.TrackableEvent;

/**
 * Opens the basket.
 */
public class OpenBasketEvent extends TrackableEvent {}
