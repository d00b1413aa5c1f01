package com.pelmeria.wholesale.component.common.dialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.dialog.ViewControllerDialog;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Keyed dialog presentation. At most one dialog is current at a time.
 */
@ProductId
public interface DialogPresenter {


	/**
	 * Dialog key to never keep the dialog instance in cache.
	 */
	String DO_NOT_KEEP = "dialog_action_do_not_keep";

	/**
	 * Must be called before any dialog is shown. Actions created afterwards use this activity and
	 * handler.
	 */
	void init(@NonNull ActivityBase activity, @NonNull EventHandler eventHandler);

	/**
	 * Shows the NavigationControllerDialogAction with key {@link #DO_NOT_KEEP}.
	 * @param navigationIntent the intent associated with the DialogAction
	 */
	void showDialogAction(@NonNull Intent navigationIntent);

	/**
	 * Shows the NavigationControllerDialogAction with given key.
	 * @param navigationIntent the intent associated with the NavigationControllerDialogAction.
	 * @param key the dialog key. You can use the associated dialog action later on with this key.
	 */
	void showDialogAction(@NonNull Intent navigationIntent, @NonNull String key);

	/**
	 * Dismisses any visible and active NavigationControllerDialogAction.
	 */
	void dismiss();

	/**
	 * @param key the key identifying the associated DialogAction to be dismissed.
	 */
	void dismiss(@NonNull String key);

	/**
	 * Removes the NavigationControllerDialogAction associated with given key and the associated dialog action instance.
	 * @param key the key identifying the associated DialogAction to be removed.
	 */
	void remove(@NonNull String key);

	/**
	 * Gets the current visible {@link ViewControllerDialog}.
	 * @return The current visible ViewControllerDialog or null if no such ViewControllerDialog is visible.
	 */
	@Nullable ViewControllerDialog getDialog();
}
