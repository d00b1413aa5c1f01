/*
 * An event that DefaultEventHandler answers by showing the barcode scanner.
 */
package com.pelmeria.android.event.events;

import com.pelmeria.android.event.TrackableEvent;

public class OpenScannerEvent extends TrackableEvent {}
