/*
 * Wholesale analytics track categories, each holding a fixed numeric id from 100 to 103 that id()
 * returns.
 */
package com.pelmeria.wholesale.service.analytics;

import com.pelmeria.android.service.analytics.TrackCategory;

public enum WHTrackCategory implements TrackCategory{

	AssortmentSelection(100),
	CatalogSelection(101),
	QuickSearch(102),
	World(103)
	;

	private int _id;

	private WHTrackCategory(int id) {
		_id = id;
	}

	@Override
	public int id() {
		return _id;
	}
}
