/*
 * Receives an updated news entry, or its id, HTTP status and error code when unavailable.
 */
package com.pelmeria.android.model.shop.news;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface NewsEntryObserver {

    void onNewsEntryUpdated(NewsEntry newsEntry);

    void onNewsEntryUnavailable(Ident32 newsEntryId, int httpStatus, int errorCode);
}
