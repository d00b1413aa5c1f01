package com.pelmeria.android.event.events;

import com.pelmeria.android.event.Event;

public class OpenScannerEvent extends Event {}
