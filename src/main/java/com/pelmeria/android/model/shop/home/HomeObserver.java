/*
 * Receives the updated home model of type H, or its id, HTTP status and error code when
 * unavailable.
 */
package com.pelmeria.android.model.shop.home;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface HomeObserver<H extends Home> {

    void onHomeUpdated(@NonNull H home);

    void onHomeUnavailable(@NonNull Ident32 ident, int httpStatus, int errorCode);
}
