/*
 * Hears the store list's stores each time the list is updated.
 */
package com.pelmeria.android.model.shop.store;

import java.util.List;

public interface StoreListObserver {

    void onStoresUpdated(List<Store> stores);
}
