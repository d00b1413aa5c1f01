package com.pelmeria.android.common.tabbar;

import android.support.annotation.NonNull;

import com.pelmeria.android.common.tabbar.tab.Tab;

/**
 * Decides whether a tab is shown and tells the listener, at init and whenever it changes.
 */
public interface TabVisibilityController {

    void init(@NonNull TabVisibilityListener tabVisibilityListener, @NonNull Tab tab);
}
