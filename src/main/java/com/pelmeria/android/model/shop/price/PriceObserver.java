/*
 * Receives an updated price, or its id, HTTP status and error code when unavailable.
 */
package com.pelmeria.android.model.shop.price;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface PriceObserver {

    void onPriceUpdated(Price price);

    void onPriceUnavailable(Ident32 priceId, int httpStatus, int errorCode);
}
