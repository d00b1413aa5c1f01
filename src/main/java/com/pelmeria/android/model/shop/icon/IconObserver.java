/*
 * Receives an updated icon, or its id, HTTP status and error code.
 */
package com.pelmeria.android.model.shop.icon;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface IconObserver {

    void onIconUpdated(Icon icon);

    void onIconUnavailable(Ident32 iconId, int httpStatus, int errorCode);
}
