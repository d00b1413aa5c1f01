/*
 * Receives an updated news group, or its id, HTTP status and error code when unavailable.
 */
package com.pelmeria.android.model.shop.news;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface NewsGroupObserver {

    void onNewsGroupUpdated(NewsGroup newsGroup);

    void onNewsGroupUnavailable(Ident32 newsGroupId, int httpStatus, int errorCode);
}
