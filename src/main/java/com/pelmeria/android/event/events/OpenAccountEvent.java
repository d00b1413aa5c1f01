package com.pelmeria.android.event.events;

import com.pelmeria.android.event.TrackableEvent;

/**
 * Opens the user's account.
 */
public class OpenAccountEvent extends TrackableEvent {}
