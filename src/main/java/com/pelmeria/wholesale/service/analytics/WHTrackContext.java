/*
 * Wholesale analytics track contexts, each returning its fixed id, 100 or 101, from id().
 */
package com.pelmeria.wholesale.service.analytics;

import com.pelmeria.android.service.analytics.TrackContext;

public enum WHTrackContext implements TrackContext {

	QuickSearch(100),
	World(101)
	;

	private int _id;

	WHTrackContext(int id) {
		_id = id;
	}

	@Override
	public int id() {
		return _id;
	}
}
