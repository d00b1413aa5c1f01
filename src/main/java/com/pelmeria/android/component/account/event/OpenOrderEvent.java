/*
 * Trackable event that carries only the non-null id of the order to open; handlers read it through
 * getOrderId.
 */
package com.pelmeria.android.component.account.event;

import android.support.annotation.NonNull;

import com.pelmeria.android.event.TrackableEvent;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;

/**
 * Opens the detail of one order.
 */
public class OpenOrderEvent extends TrackableEvent {

    private final IdentByteArray _orderId;

    public OpenOrderEvent(@NonNull IdentByteArray orderId) {
        _orderId = orderId;
    }

    @NonNull
    public IdentByteArray getOrderId() {
        return _orderId;
    }
}
