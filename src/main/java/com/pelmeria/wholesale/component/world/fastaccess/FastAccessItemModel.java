/*
 * Immutable data for one tile: title, drawable id and the event fired when it is tapped. The
 * constructor sets the product id, so the list builds a FastAccessItem for each model.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import android.support.annotation.DrawableRes;

import com.pelmeria.android.event.TrackableEvent;
import com.pelmeria.android.ui.recycler.adapter.item.ItemModelBase;

public class FastAccessItemModel extends ItemModelBase {

    private String _title;
    private int _icon;
    private TrackableEvent _event;

    public FastAccessItemModel(String title, @DrawableRes int icon, TrackableEvent event) {
        _title =    title;
        _icon =     icon;
        _event =    event;

        // Links this model to the FastAccessItem product, which renders it.
        setProductId(FastAccessItem.class);
    }

    public String getTitle() {
        return _title;
    }

    @DrawableRes
    public int getIcon() {
        return _icon;
    }

    public TrackableEvent getEvent() {
        return _event;
    }

}
