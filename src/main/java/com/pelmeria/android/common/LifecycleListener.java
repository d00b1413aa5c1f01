package com.pelmeria.android.common;

import android.content.res.Configuration;

/**
 * Hears when a view controller appears, disappears, changes its configuration or is destroyed.
 */
public interface LifecycleListener {

    void onAppear();

    void onDisappear();

    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();
}
