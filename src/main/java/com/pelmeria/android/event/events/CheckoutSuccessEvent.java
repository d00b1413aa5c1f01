package com.pelmeria.android.event.events;

import com.pelmeria.android.event.Event;

/**
 * Tells that an order was placed.
 */
public class CheckoutSuccessEvent extends Event {}
