/*
 * Called by User after its onResourceRefreshed, and at once when added with notifyNow.
 */
package com.pelmeria.android.model.user;

public interface UserObserver {

    void onUserUpdated(User user);
}
