package com.pelmeria.android.common.order.delivery;

import android.support.annotation.NonNull;

import com.pelmeria.android.event.Event;

import java.io.Serializable;

/**
 * Asks for the detail screen of a delivery.
 */
public class OpenDeliveryDetailEvent extends Event {

    @NonNull
    public final Serializable delivery;

    public OpenDeliveryDetailEvent(@NonNull Serializable delivery) {
        this.delivery = delivery;
    }
}
