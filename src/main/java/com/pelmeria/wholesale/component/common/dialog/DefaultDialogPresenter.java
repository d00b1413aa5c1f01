/*
 * Shows at most one navigation dialog action at a time and caches actions by string key, so
 * showing the same key again reuses that instance. The key DO_NOT_KEEP is never cached, so each
 * show with it builds a new action. init must run first, because it supplies the activity and
 * event handler that each action is built with, and it empties the cache. Showing under a key
 * other than the current one dismisses the current action first.
 */
package com.pelmeria.wholesale.component.common.dialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.dialog.NavigationControllerDialogAction;
import com.pelmeria.android.common.dialog.ViewControllerDialog;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.utils.componentfactory.Product;

import java.util.HashMap;
import java.util.Map;

@Product(
	path = "commerce/wholesale",
	productId = DialogPresenter.class
)
public class DefaultDialogPresenter implements DialogPresenter {

	/**
	 * Never holds an entry for DO_NOT_KEEP.
	 */
	private final Map<String, NavigationControllerDialogAction> _dialogActions = new HashMap<>();
	private NavigationControllerDialogAction _currentDialogAction;
	private ActivityBase _activity;
	private EventHandler _eventHandler;

	@Override
	public void init(@NonNull ActivityBase activity, @NonNull EventHandler eventHandler) {
		_activity = activity;
		_eventHandler = eventHandler;
		// Clearing drops actions that were built with the previous activity and handler.
		_dialogActions.clear();
	}

	@Override
	public void showDialogAction(@NonNull Intent navigationIntent) {
		showDialogAction(navigationIntent, DialogPresenter.DO_NOT_KEEP);
	}

	@Override
	public void showDialogAction(@NonNull Intent navigationIntent, @NonNull String id) {
		// Re-showing the current key skips the dismiss. For DO_NOT_KEEP the cache lookup is null,
		// so the current action is always dismissed.
		if(!isCurrentDialogAction(id)) {
			dismiss();
		}
		NavigationControllerDialogAction dialogAction = _dialogActions.get(id);
		if (dialogAction == null) {
			dialogAction = createDialogAction(navigationIntent);
			// Uncached actions are rebuilt on every call with this key.
			if (!id.equals(DO_NOT_KEEP)) {
				_dialogActions.put(id, dialogAction);
			}
		}
		dialogAction.show();
		_currentDialogAction = dialogAction;
	}

	@Override
	public void dismiss() {
		if (_currentDialogAction != null) {
			_currentDialogAction.dismiss();
			_currentDialogAction = null;
		}
	}

	@Override
	public void dismiss(@NonNull String id) {
		if(isCurrentDialogAction(id)) {
			dismiss();
		}
	}

	@Override
	public void remove(@NonNull String id) {
		if(isCurrentDialogAction(id)) {
			dismiss();
		}
		// After removal, a later show with the same key creates a new action.
		_dialogActions.remove(id);
	}

	@Nullable
	@Override
	public ViewControllerDialog getDialog() {
		if (_currentDialogAction != null) {
			// The cast assumes the action's dialog is a ViewControllerDialog; any other type
			// throws ClassCastException.
			return (ViewControllerDialog) _currentDialogAction.getDialog();
		}
		return null;
	}

	private boolean isCurrentDialogAction(@NonNull String id) {
		NavigationControllerDialogAction dialogAction = _dialogActions.get(id);
		// Whether an action is current is decided through the cache, so an uncached action never
		// matches any key. As a result, dismiss(DO_NOT_KEEP) and remove(DO_NOT_KEEP) leave it
		// showing.
		return _currentDialogAction != null && _currentDialogAction.equals(dialogAction);
	}

	private NavigationControllerDialogAction createDialogAction(Intent navigationIntent) {
		return new NavigationControllerDialogAction(_activity, _eventHandler, navigationIntent);
	}
}
