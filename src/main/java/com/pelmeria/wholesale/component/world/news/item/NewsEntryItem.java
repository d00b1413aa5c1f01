/*
 * Base for list items that each show one news entry. setModel loads the entry by the model's id
 * and registers the item as its observer, and subclasses report their width.
 */
package com.pelmeria.wholesale.component.world.news.item;

import android.support.annotation.NonNull;

import com.pelmeria.android.model.shop.news.NewsEntry;
import com.pelmeria.android.model.shop.news.NewsEntryObserver;
import com.pelmeria.android.ui.recycler.adapter.item.Item;
import com.pelmeria.utils.componentfactory.ComponentAssembly;

public abstract class NewsEntryItem implements Item<NewsEntryIdModel>, NewsEntryObserver, ComponentAssembly {

    private NewsEntry.Observable _observable;

    @Override
    public void setModel(@NonNull NewsEntryIdModel model) {
        // Detaching first keeps a reused item from receiving updates for an entry it no longer
        // shows.
        if (_observable != null) {
            _observable.removeObserver(this);
        }
        _observable = NewsEntry.load(model.getNewsEntryId());
        _observable.addObserver(this, true);
    }

    public abstract float getItemWidth();
}
