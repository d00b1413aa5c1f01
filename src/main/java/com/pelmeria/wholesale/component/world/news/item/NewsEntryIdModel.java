/*
 * A list model that carries a single news entry id. The constructor sets NewsEntryItem as its
 * default product id, and callers may replace that with setProductId.
 */
package com.pelmeria.wholesale.component.world.news.item;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ui.recycler.adapter.item.ItemModelBase;

public class NewsEntryIdModel extends ItemModelBase {
    @NonNull
    private Ident32 _newsEntryId;

    public NewsEntryIdModel(@NonNull Ident32 newsEntryId) {
        _newsEntryId = newsEntryId;
        setProductId(NewsEntryItem.class);
    }

    @NonNull
    public Ident32 getNewsEntryId() {
        return _newsEntryId;
    }
}
