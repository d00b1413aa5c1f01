package com.pelmeria.android.ui.recycler.adapter.item;

/**
 * The data of one list item; names the item product that shows it.
 */
public interface ItemModel {

    Class<? extends Item<?>> getProductId();
}
