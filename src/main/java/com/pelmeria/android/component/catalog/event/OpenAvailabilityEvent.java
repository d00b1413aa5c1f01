/*
 * Carries a stock id and the view that was tapped, so a handler can show availability anchored at
 * that view. Both are fixed at construction, and as a TrackableEvent it can also carry tracking
 * data.
 */
package com.pelmeria.android.component.catalog.event;

import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.android.event.TrackableEvent;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * Shows the availability of one stock next to the view that was tapped.
 */
public class OpenAvailabilityEvent extends TrackableEvent {

    private final Ident32 _stockId;
    private final View _sourceView;

    public OpenAvailabilityEvent(@NonNull Ident32 stockId, @NonNull View sourceView) {
        _stockId = stockId;
        _sourceView = sourceView;
    }

    @NonNull
    public Ident32 getStockId() {
        return _stockId;
    }

    @NonNull
    public View getSourceView() {
        return _sourceView;
    }
}
