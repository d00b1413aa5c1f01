package com.pelmeria.android.event.events;

import com.pelmeria.android.event.TrackableEvent;

/**
 * Opens the user's shopping lists.
 */
public class OpenShoppingListsEvent extends TrackableEvent {}
