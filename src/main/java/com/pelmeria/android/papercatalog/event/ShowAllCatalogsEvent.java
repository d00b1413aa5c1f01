package com.pelmeria.android.papercatalog.event;

import com.pelmeria.android.event.Event;

/**
 * Shows every paper catalog.
 */
public class ShowAllCatalogsEvent extends Event {
}
