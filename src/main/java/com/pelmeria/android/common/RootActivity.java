package com.pelmeria.android.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.component.RootViewController;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * The launcher activity: shows the RootViewController product of the app's path.
 */
public class RootActivity extends ActivityBase {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).startServices();
        setViewController(Factory.instance.create(RootViewController.class, this));
    }
}
