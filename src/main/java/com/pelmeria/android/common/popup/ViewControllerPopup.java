package com.pelmeria.android.common.popup;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.common.viewcontroller.ViewControllerTransition;

/**
 * Shows a view controller in a popup next to a view; its events go to the navigation controller.
 * A tap outside closes it.
 */
public class ViewControllerPopup {

    private final ViewController _viewController;
    private final PopupWindow _popupWindow;

    public ViewControllerPopup(@NonNull ActivityBase activity, @NonNull NavigationController navController, @NonNull ViewController viewController) {
        _viewController = viewController;
        viewController.setParentViewController(navController);
        viewController.onCreate();
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        _popupWindow = new PopupWindow(viewController.createView(activity.getLayoutInflater()), width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        _popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        _popupWindow.setOutsideTouchable(true);
        _popupWindow.setElevation(8 * activity.getResources().getDisplayMetrics().density);
        _popupWindow.setOnDismissListener(() -> {
            _viewController.onDisappear(ViewControllerTransition.HIDE);
            _viewController.onDestroy();
        });
    }

    /**
     * Shows the popup below the anchor.
     */
    public void showAsDropDown(@NonNull View anchor) {
        _popupWindow.showAsDropDown(anchor);
        _viewController.onAppear(ViewControllerTransition.SHOW);
    }
}
