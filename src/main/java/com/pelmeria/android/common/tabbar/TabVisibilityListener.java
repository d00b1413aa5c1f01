package com.pelmeria.android.common.tabbar;

import android.support.annotation.NonNull;

import com.pelmeria.android.common.tabbar.tab.Tab;

public interface TabVisibilityListener {

    void onTabVisibilityChanged(@NonNull Tab tab, boolean visible);
}
