/*
 * Callback for a single position: updated with the model, or unavailable with its id, HTTP status
 * and error code.
 */
package com.pelmeria.android.model.user.position;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident;

public interface PositionObserver {

    void onPositionUpdated(@NonNull Position position);

    void onPositionUnavailable(@NonNull Ident positionId, int httpStatus, int errorCode);
}
