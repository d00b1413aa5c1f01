/*
 * Reports a tapped list item: its model and its position, both as given by the view that raised
 * it.
 */
package com.pelmeria.android.event.technical;

import com.pelmeria.android.event.Event;
import com.pelmeria.android.ui.recycler.adapter.item.ItemModel;

/**
 * A tap on an item of a list.
 */
public class ItemClickEvent extends Event {

    private final ItemModel _model;
    /**
     * The tapped item's position in the list, stored as received.
     */
    private final int _position;

    public ItemClickEvent(ItemModel model, int position) {
        _model = model;
        _position = position;
    }

    public ItemModel getModel() {
        return _model;
    }

    public int getPosition() {
        return _position;
    }
}
