/*
 * Drives the checkout. start picks the strategy and its steps from the intent. It syncs the
 * basket, copies its positions into the model and opens the checkout at the server. On success,
 * every step gets this coordinator and the model, then steps start in list order, and each
 * finished step leads to the next one the strategy accepts. _started and _screensAtStart let a
 * canceled step return to the last earlier step that showed a screen. The activity finishes with
 * RESULT_OK after the last step, or RESULT_CANCELED on a request error, a cancel or backing out of
 * the first screen.
 */
package com.pelmeria.android.component.checkout;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.common.fontwidgets.FontLoadDialog;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestDelegate;
import com.pelmeria.android.component.checkout.steps.CheckoutStep;
import com.pelmeria.android.component.checkout.steps.CheckoutStepDelegate;
import com.pelmeria.utils.componentfactory.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a checkout in the checkout screen: opens it at the server with the basket's positions,
 * then starts the strategy's steps one after the other. A canceled step goes back to the step
 * before that shows a screen; the checkout ends after the last step, or when a step cancels it.
 */
public class CheckoutCoordinator implements CheckoutStepDelegate, CheckoutRequestDelegate<String> {

    private final Activity _activity;
    private final NavigationController _navigationController;
    private final CheckoutModel _checkoutModel = new CheckoutModel();
    /**
     * Chosen in start from the intent. startStep asks it, step by step, whether to pass a step
     * over.
     */
    private CheckoutCoordinatorStrategy _strategy;
    private List<CheckoutStep> _steps;
    /** The indexes of the started steps, the current one last. */
    private final List<Integer> _started = new ArrayList<>();
    /** How many screens were shown when a step started. */
    private final Map<CheckoutStep, Integer> _screensAtStart = new HashMap<>();
    @Nullable
    private FontLoadDialog _loadDialog;

    public CheckoutCoordinator(@NonNull Activity activity, @NonNull NavigationController navigationController) {
        _activity = activity;
        _navigationController = navigationController;
    }

    public void start(@NonNull Intent intent) {
        // The strategy and its step list stay fixed for the whole run. Step indexes in _started
        // refer to this list.
        _strategy = Factory.instance.create(CheckoutCoordinatorStrategyFactory.class, _activity).createStrategyForIntent(intent);
        _steps = _strategy.createCheckoutSteps();
        StartCheckoutRequest request = Factory.instance.create(StartCheckoutRequest.class, _activity);
        request.setDelegate(this);
        setLoadingNotCancellable();
        // The server checks out its own basket, so the basket's changes in the app are synced first.
        App app = App.getInstance();
        app.getSyncService().startSync(new int[] { app.getCoreService().getUserDomainId() }, null, success -> {
            _checkoutModel.checkoutData.positions = app.getBasket().getPositions();
            // The spinner could not be canceled during the sync. It turns cancelable only for the
            // start request.
            setLoadingCancellable();
            request.execute();
        }, null);
    }

    @NonNull
    public CheckoutModel getCheckoutModel() {
        return _checkoutModel;
    }

    // region Start request

    @Override
    public void onRequestSuccess(@NonNull CheckoutRequest<String> request, @Nullable String checkoutId) {
        setDoneLoading();
        _checkoutModel.checkoutId = checkoutId;
        // Every step gets its delegate and the model, including the new checkout id, before any
        // step starts. This holds even for steps the strategy will pass over.
        for (CheckoutStep step : _steps) {
            step.setDelegate(this);
            step.setup(_checkoutModel);
        }
        // If the strategy passes over every step, startStep ends the checkout with RESULT_OK at
        // once.
        startStep(0);
    }

    @Override
    public void onRequestError(@NonNull CheckoutRequest<String> request) {
        // A failed start request and a fatal one end the same way, as canceled.
        endCheckout(Activity.RESULT_CANCELED);
    }

    @Override
    public void onRequestFatalError(@NonNull CheckoutRequest<String> request) {
        endCheckout(Activity.RESULT_CANCELED);
    }

    // endregion

    // region CheckoutStepDelegate

    @Override
    public void onCheckoutStepFinished(@NonNull CheckoutStep checkoutStep, @NonNull CheckoutModel checkoutModel) {
        // Moves to the step after the finished one. After backing to an earlier step, finishing it
        // again restarts the later steps.
        startStep(_steps.indexOf(checkoutStep) + 1);
    }

    @Override
    public void onCheckoutStepCanceled(@NonNull CheckoutStep checkoutStep) {
        // The step must have been started, or the missing map entry fails on unboxing. Example: A
        // starts at 0 screens and shows one, B starts at 1 and shows none, C starts at 1 and shows
        // one. Canceling C backs to 1 screen and pops C. B has 1, not fewer, so it is popped too.
        // A has 0, so A's screen is current again.
        int screens = _screensAtStart.get(checkoutStep);
        backTo(screens);
        _started.remove(_started.size() - 1);
        // Earlier steps that started with at least as many screens showed nothing still on screen,
        // so they are dropped too. If none is left, the whole checkout is canceled.
        while (!_started.isEmpty()) {
            CheckoutStep previous = _steps.get(_started.get(_started.size() - 1));
            if (screens > _screensAtStart.get(previous)) {
                return;
            }
            _started.remove(_started.size() - 1);
        }
        endCheckout(Activity.RESULT_CANCELED);
    }

    @Override
    public void cancelCheckout(@NonNull CheckoutStep checkoutStep) {
        endCheckout(Activity.RESULT_CANCELED);
    }

    @Override
    public void present(@NonNull ViewController viewController, @NonNull CheckoutStep checkoutStep) {
        // A screen already on the stack is brought back by removing it and all above, then showing
        // it again. With screens [X, Y, Z], presenting Y backs to 1 screen, [X], then shows [X,
        // Y].
        if (_navigationController.getViewControllers().contains(viewController)) {
            backTo(_navigationController.getViewControllers().indexOf(viewController));
        }
        _navigationController.showFullscreen(viewController);
    }

    @Override
    public void setLoadingCancellable() {
        showLoading(true);
    }

    @Override
    public void setLoadingNotCancellable() {
        showLoading(false);
    }

    @Override
    public void setDoneLoading() {
        if (_loadDialog != null) {
            _loadDialog.dismiss();
            _loadDialog = null;
        }
    }

    // endregion

    private void startStep(int index) {
        // Steps the strategy rejects are passed over. Reaching the end of the list means every
        // remaining step was passed over or done.
        while (index < _steps.size() && !_strategy.shouldStartStep(_steps.get(index), _checkoutModel)) {
            index++;
        }
        if (index == _steps.size()) {
            endCheckout(Activity.RESULT_OK);
            return;
        }
        CheckoutStep step = _steps.get(index);
        _started.add(index);
        // The screen count is recorded before the step runs. Cancel handling backs to it, so a
        // restarted step replaces its entry.
        _screensAtStart.put(step, _navigationController.getViewControllers().size());
        step.start(_checkoutModel);
    }

    private void backTo(int screens) {
        // Only removes screens. When the stack already holds that many or fewer, nothing happens.
        int count = _navigationController.getViewControllers().size() - screens;
        if (count > 0) {
            _navigationController.back(count);
        }
    }

    private void showLoading(boolean cancelable) {
        // Any dialog already showing is dismissed first, so at most one spinner is tracked. A
        // finishing activity gets none.
        setDoneLoading();
        if (!_activity.isFinishing()) {
            _loadDialog = FontLoadDialog.show(_activity, cancelable);
        }
    }

    private void endCheckout(int result) {
        // The spinner is dismissed before finishing so no dialog outlives the activity.
        setDoneLoading();
        _activity.setResult(result);
        _activity.finish();
    }
}
