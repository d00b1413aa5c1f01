/*
 * Immutable holder, handed to list cells, of the list type, the mode, and the analytics category
 * and context used for tracking; the getters return exactly what the constructor received.
 */
package com.pelmeria.android.component.common.tableviewcells;

import com.pelmeria.android.service.analytics.TrackCategory;
import com.pelmeria.android.service.analytics.TrackContext;

/**
 * What kind of list the cells are in.
 */
public class CellConfiguration {

    /** An article detail list. */
    public static final int LIST_TYPE_ARTICLE_DETAIL = 1;
    /** The basket. */
    public static final int LIST_TYPE_BASKET = 2;
    /** An order's positions. */
    public static final int LIST_TYPE_ORDER = 16;
    /** The list is being edited. */
    public static final int MODE_EDIT = 1;

    /**
     * Compared against the LIST_TYPE_ constants; the constructor accepts any int without checking
     * it.
     */
    private final int _listType;
    /**
     * Compared against MODE_EDIT; likewise unchecked.
     */
    private final int _mode;
    private final TrackCategory _trackCategory;
    private final TrackContext _trackContext;

    public CellConfiguration(int listType, int mode, TrackCategory trackCategory, TrackContext trackContext) {
        _listType = listType;
        _mode = mode;
        _trackCategory = trackCategory;
        _trackContext = trackContext;
    }

    public int getListType() {
        return _listType;
    }

    public int getMode() {
        return _mode;
    }

    public TrackCategory getTrackCategory() {
        return _trackCategory;
    }

    public TrackContext getTrackContext() {
        return _trackContext;
    }
}
