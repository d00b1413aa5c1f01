package com.pelmeria.android.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * Shows the intent's view controller in a dialog, inside a navigation controller of its own whose
 * events go to the event handler. The dialog is made at the first show and kept.
 */
public class NavigationControllerDialogAction {

    private final ActivityBase _activity;
    private final EventHandler _eventHandler;
    private final Intent _intent;
    private ViewControllerDialog _dialog;

    public NavigationControllerDialogAction(@NonNull ActivityBase activity, @NonNull EventHandler eventHandler, @NonNull Intent intent) {
        _activity = activity;
        _eventHandler = eventHandler;
        _intent = intent;
    }

    public void show() {
        if (_dialog == null) {
            NavigationController navController = Factory.instance.create(NavigationController.class, _activity);
            navController.setEventHandler(_eventHandler);
            navController.onCreate();
            navController.addViewController(_intent);
            _dialog = new ViewControllerDialog(_activity, navController);
        }
        _dialog.show();
    }

    public void dismiss() {
        if (_dialog != null) {
            _dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return _dialog;
    }
}
