/*
 * Callbacks for a stock: the loaded model, or its id with HTTP status and error code.
 */
package com.pelmeria.android.model.shop.stock;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface StockObserver {

    void onStockUpdated(@NonNull Stock stock);

    void onStockUnavailable(@NonNull Ident32 stockId, int httpStatus, int errorCode);
}
