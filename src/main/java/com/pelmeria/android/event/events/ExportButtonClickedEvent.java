package com.pelmeria.android.event.events;

import com.pelmeria.android.event.Event;

/**
 * The export button of an article was tapped: the article's action dialog is to be shown.
 */
public class ExportButtonClickedEvent extends Event {
}
