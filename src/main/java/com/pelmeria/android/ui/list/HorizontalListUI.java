package com.pelmeria.android.ui.list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ui.recycler.adapter.item.ItemModel;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

import java.util.List;

/**
 * A horizontally scrolling list of items; each model's item product is created through the
 * factory. A tap on an item raises an ItemClickEvent for the event handler.
 */
@ProductId
public interface HorizontalListUI extends ComponentUI {

    void setEventHandler(@Nullable EventHandler eventHandler);

    /**
     * With a callback, a new model list updates only the items that changed.
     */
    void setDiffCallback(@Nullable DiffUtil.ItemCallback<ItemModel> diffCallback);

    void setModels(@NonNull List<? extends ItemModel> models);

    void applyStyle(ListStyle style);
}
