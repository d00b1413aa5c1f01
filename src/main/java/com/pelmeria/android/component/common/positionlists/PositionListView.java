/*
 * Keeps its own list of header views so that adding one already present is ignored; removing a
 * header drops it from that list and then from the list view.
 */
package com.pelmeria.android.component.common.positionlists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of positions; adding a header view it already has changes nothing.
 */
public class PositionListView extends ListView {

    private final List<View> _headers = new ArrayList<>();

    /**
     * This constructor lets the view be inflated from a layout.
     */
    public PositionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addHeaderView(View view) {
        if (!_headers.contains(view)) {
            _headers.add(view);
            super.addHeaderView(view);
        }
    }

    @Override
    public boolean removeHeaderView(View view) {
        _headers.remove(view);
        return super.removeHeaderView(view);
    }
}
