package com.pelmeria.android.event;

/**
 * An event that the handler tracks with its track context.
 */
public class TrackableEvent extends Event {
}
