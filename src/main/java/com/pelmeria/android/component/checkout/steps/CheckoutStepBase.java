package com.pelmeria.android.component.checkout.steps;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.checkout.model.CheckoutData;
import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandler;

/**
 * Base of the checkout steps: keeps the model, and hands the step's ends, screens and spinner to
 * its delegate. Next finishes the step, Back cancels it.
 */
public abstract class CheckoutStepBase implements CheckoutStep, CheckoutViewControllerListener, EventHandler {

    private CheckoutStepDelegate _delegate;
    private CheckoutModel _checkoutModel;
    /** The checkout data as this step found it at its start. */
    private CheckoutData _dataAtStart;
    @Nullable
    private ViewController _presentedViewController;

    @Override
    public void setDelegate(@NonNull CheckoutStepDelegate delegate) {
        _delegate = delegate;
    }

    @Override
    public void setup(@NonNull CheckoutModel checkoutModel) {
        _checkoutModel = checkoutModel;
    }

    @Override
    public void start(@NonNull CheckoutModel checkoutModel) {
        _checkoutModel = checkoutModel;
        _dataAtStart = checkoutModel.checkoutData.copy();
    }

    public CheckoutModel getCheckoutModel() {
        return _checkoutModel;
    }

    /**
     * Puts the checkout data back as it was when this step started, dropping what later steps
     * chose before the user came back here.
     */
    protected void resetCheckoutModel() {
        if (_dataAtStart != null) {
            _checkoutModel.checkoutData = _dataAtStart.copy();
        }
    }

    protected void finishStep() {
        _delegate.onCheckoutStepFinished(this, _checkoutModel);
    }

    protected void cancelCheckoutStep() {
        _delegate.onCheckoutStepCanceled(this);
    }

    protected void cancelCheckout() {
        _delegate.cancelCheckout(this);
    }

    /**
     * Shows the screen at once; its events come to this step first.
     */
    protected void present(@NonNull ViewController viewController) {
        _presentedViewController = viewController;
        viewController.setEventHandler(this);
        _delegate.present(viewController, this);
    }

    protected void startLoadingAnimationCancellable() {
        _delegate.setLoadingCancellable();
    }

    protected void startLoadingAnimationNotCancellable() {
        _delegate.setLoadingNotCancellable();
    }

    protected void stopLoadingAnimation() {
        _delegate.setDoneLoading();
    }

    /**
     * The navigation controller of the screen this step showed last.
     */
    @Nullable
    protected NavigationController getNavigationController() {
        return _presentedViewController instanceof ViewControllerBase
            ? ((ViewControllerBase) _presentedViewController).getNavigationController() : null;
    }

    @Override
    public boolean handleEvent(Event event) {
        return false;
    }

    @Override
    public void onBackPressed(ViewController viewController) {
        cancelCheckoutStep();
    }

    @Override
    public void onNextPressed(ViewController viewController) {
        finishStep();
    }
}
