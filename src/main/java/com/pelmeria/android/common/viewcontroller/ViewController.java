package com.pelmeria.android.common.viewcontroller;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelmeria.android.common.LifecycleListener;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.event.handler.EventHandler;

/**
 * A screen or part of one. Events it does not handle go to its event handler, then to its parent.
 */
public interface ViewController extends EventHandler {

    void setIntent(Intent intent);

    Intent getIntent();

    void setParentViewController(@Nullable ViewController parent);

    @Nullable
    ViewController getParentViewController();

    /**
     * The nearest navigation controller above this one.
     */
    @Nullable
    NavigationController getNavigationController();

    void setEventHandler(@Nullable EventHandler eventHandler);

    void onCreate();

    @NonNull
    View onCreateView(LayoutInflater inflater);

    /**
     * Calls {@link #onCreateView} the first time and returns the same view after.
     */
    @NonNull
    View createView(LayoutInflater inflater);

    View getView();

    String getTitle();

    void onAppear(@NonNull ViewControllerTransition transition);

    void onDisappear(@NonNull ViewControllerTransition transition);

    void onDestroy();

    /**
     * The listener hears when this controller appears, disappears and is destroyed.
     */
    void addOnAppearanceListener(@NonNull LifecycleListener listener);

    boolean onBackPressed();

    boolean onPrepareOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);
}
