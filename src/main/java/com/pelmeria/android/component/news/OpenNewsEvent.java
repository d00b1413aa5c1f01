package com.pelmeria.android.component.news;

import com.pelmeria.android.event.TrackableEvent;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * Opens one news entry of a list of them; the others may be shown next to it.
 */
public class OpenNewsEvent extends TrackableEvent {

    private final Ident32[] _newsEntryIds;
    private final int _position;

    public OpenNewsEvent(Ident32[] newsEntryIds, int position) {
        _newsEntryIds = newsEntryIds;
        _position = position;
    }

    public Ident32[] getNewsEntryIds() {
        return _newsEntryIds;
    }

    public int getPosition() {
        return _position;
    }
}
