/*
 * Hears a loaded store, or a failed store's id, HTTP status and error code.
 */
package com.pelmeria.android.model.shop.store;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface StoreObserver {

    void onStoreUpdated(Store store);

    void onStoreUnavailable(Ident32 storeId, int httpStatus, int errorCode);
}
