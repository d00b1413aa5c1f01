package com.pelmeria.android.component.checkout.steps;

import android.content.DialogInterface;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.pelmeria.android.App;
import com.pelmeria.android.common.fontwidgets.FontLoadDialog;
import com.pelmeria.android.component.checkout.model.CheckoutData;
import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.remoting.RemotingServiceFactory;
import com.pelmeria.android.component.remoting.UiDispatcher;
import com.pelmeria.android.ifxcore.remoting.Cancelable;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

/**
 * The base type for all checkout requests, which take a service and execute the request on a background thread.
 * <p>
 * Subclasses are expected to implement {@link #sendRequest(Cancelable)} and pass the service type when this class is
 * extended (e.g. {@code extends CheckoutRequestBase<String, CheckoutService>}).
 *
 */
public abstract class CheckoutRequestBase<Response, Service extends Cancelable>
    implements CheckoutRequest<Response>, ComponentAssembly, DialogInterface.OnCancelListener {
    @NonNull
    private Class<Service> _serviceClass;
    /**
     * Set in assemble, so assemble must run before execute.
     */
    private RemotingServiceFactory _remotingServiceFactory;
    private CheckoutErrorHandler _checkoutErrorHandler;
    @Nullable
    private Service _currentTask;
    private boolean _canCancel;
    private boolean _isCanceled;
    /**
     * A non-null value blocks notifyRequestSuccess. It is reset at the start of every execute.
     */
    private Exception _occurredException;
    @Nullable
    private CheckoutRequestDelegate<Response> _delegate;
    @Nullable
    private CheckoutModel _checkoutModel;
    @Nullable
    private String _checkoutId;

    /**
     * Initializes the base class. The checkout model or the checkout ID has to be passed after creation.
     *
     * @param serviceClass
     *        the {@link Class} of the {@link Cancelable} service to use
     * @param canCancel
     *        should this request be cancelable
     */
    protected CheckoutRequestBase(@NonNull Class<Service> serviceClass, boolean canCancel) {
        _serviceClass = serviceClass;
        _canCancel = canCancel;
    }

    /**
     * Creates dependencies
     */
    @Override
    @CallSuper
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _remotingServiceFactory = factory.create(RemotingServiceFactory.class);
        // Forwards the constructor flag; the factory exists only from here on.
        _remotingServiceFactory.setCanCancelRequestWithNetworkErrorWhenExecutionStarted(_canCancel);
        _checkoutErrorHandler = factory.create(CheckoutErrorHandler.class);
    }

    /**
     * Set the {@link CheckoutRequestDelegate}.
     *
     * @param delegate
     *        the delegate object that will be notified when the checkout request was done.
     */
    @Override
    public final void setDelegate(@NonNull CheckoutRequestDelegate<Response> delegate) {
        _delegate = delegate;
    }

    /**
     * Sends the request to server on a background thread.
     */
    @Override
    public final void execute() {
        // Both flags are reset so a re-executed request can report again; a leftover cancel or
        // exception would silence the delegate.
        _isCanceled = false;
        _occurredException = null;
        // Cancelling the loading spinner now reaches onCancel of this request.
        FontLoadDialog.setOnCancelListener(this);

        final CheckoutRequestBase<Response, Service> request = this;
        _currentTask = _remotingServiceFactory.createAsync(_serviceClass,
            (Cancelable cancelable, UiDispatcher dispatcher) -> {
            // Only OrderException and FatalOrderException are handled here. Anything else leaves
            // the lambda for the factory, after the finally clears _currentTask.
            try {
                // run long running task on a background thread
                Response result = request.sendRequest((Service)cancelable);

                // command a call to the delegates success or error handler on the main thread.
                dispatcher.onUiThread(() -> request.notifyRequestSuccess(result));
            } catch (OrderException | FatalOrderException error) {
                // ensure that the error is available in the error handler
                request._occurredException = error;

                // The delegate is notified only from the dismiss callback, so it always runs after
                // the user has seen the dialog.
                request._checkoutErrorHandler.handleError(error, dispatcher, () -> {
                    // command a call to the delegates error handler on the main thread.
                    if (error instanceof FatalOrderException) {
                        request.notifyRequestFatalError();
                    } else {
                        request.notifyRequestError();
                    }
                });
            } finally {
                // Cleared so a cancel after completion has no task to cancel.
                request._currentTask = null;
            }
        }, request::notifyRequestError);
    }

    /**
     * Will be called, if the user selected an explicit cancellation of the loading spinner.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Set first so that success or error callbacks still posted by the running task are
        // dropped.
        _isCanceled = true;

        // Copied to a local because the background thread may clear the field between the check
        // and the call.
        Service cancelable = _currentTask;
        if (cancelable != null) {
            cancelable.cancel();
        }

        // Notifies the delegate directly, because notifyRequestError would now skip it since
        // _isCanceled is true.
        if (_delegate != null) {
            _delegate.onRequestError(this);
        }
    }

    /**
     * Sends the request with the given service. Called on a background thread.
     *
     * @return a response or {@code null}.
     */
    @Nullable
    protected abstract Response sendRequest(@NonNull Service service) throws OrderException, FatalOrderException;

    /**
     * Passes the checkout model to this request and takes over its checkout ID, if it has one.
     *
     * @param checkoutModel the model of the current checkout
     */
    public final void setCheckoutModel(@NonNull CheckoutModel checkoutModel) {
        _checkoutModel = checkoutModel;

        // A null or empty ID keeps any ID set earlier through setCheckoutId.
        if (!TextUtils.isEmpty(checkoutModel.checkoutId)) {
            _checkoutId = checkoutModel.checkoutId;
        }
    }

    /**
     * If you can not pass the checkout model to this request. You can also pass the checkout ID, which is sometimes
     * required in server calls.
     * @param checkoutId the id
     */
    public final void setCheckoutId(@NonNull String checkoutId) {
        // A later setCheckoutModel replaces this only if the model carries a non-empty ID.
        _checkoutId = checkoutId;
    }

    /**
     * Returns the exception if it occurred.
     */
    @Nullable
    public final Exception getOccurredException() {
        return _occurredException;
    }

    /**
     * This method sends a success to the {@link #_delegate}, if it is set, the request was not canceled and no
     * exception occurred.
     *
     * @param response
     *        the response or {@code null}
     */
    protected void notifyRequestSuccess(@Nullable Response response) {
        // Success is withheld if an exception was recorded, including one set through
        // setOccurredException.
        if (_delegate != null && !_isCanceled && _occurredException == null) {
            _delegate.onRequestSuccess(this, response);
        }
    }

    /**
     * This method sends an error to the {@link #_delegate}, if it is set and the request was not canceled.
     */
    protected void notifyRequestError() {
        if (_delegate != null && !_isCanceled) {
            _delegate.onRequestError(this);
        }
    }

    /**
     * This method sends a fatal error to the {@link #_delegate}, if it is set and the request was not canceled.
     */
    protected void notifyRequestFatalError() {
        if (_delegate != null && !_isCanceled) {
            _delegate.onRequestFatalError(this);
        }
    }

    /**
     * Provides a shorthand to get the checkout data of the currently created checkout.
     * <p>
     * Fails, if no checkout model was passed to the request.
     *
     * @return the {@link CheckoutData} of the current checkout.
     */
    @NonNull
    protected final CheckoutData getCheckoutData() {
        // When called from sendRequest this is thrown on the background thread, and the
        // OrderException handler in execute does not catch it.
        if (_checkoutModel == null) {
            throw new IllegalStateException("The checkout model must be passed to this request.");
        }

        return _checkoutModel.checkoutData;
    }

    /**
     * Provides the checkout ID the checkout belonging to this request or fails otherwise.
     *
     * @return the checkout id as a {@link String}.
     *
     * @throws IllegalStateException
     *         if neither the checkout ID nor the model was passed to this request.
     */
    @NonNull
    protected final String getCheckoutId() {
        // Both null and "" count as missing.
        if (TextUtils.isEmpty(_checkoutId)) {
            throw new IllegalStateException(
                "This request is missing the checkout ID. Either pass the checkout ID or the model to the request.");
        }
        return _checkoutId;
    }

    /**
     * Lets subclasses record an error so that notifyRequestSuccess stays silent.
     */
    protected final void setOccurredException(Exception occurredException) {
        _occurredException = occurredException;
    }

    /**
     * @return the registered delegate object
     */
    @Nullable
    protected final CheckoutRequestDelegate<Response> getDelegate() {
        return _delegate;
    }

    /**
     * @return whether the user canceled the request
     */
    protected final boolean isCancelled() {
        return _isCanceled;
    }

    /**
     * @return the ifxshop application
     */
    @NonNull
    protected final App getApp() {
        return App.getInstance();
    }

    protected final void createErrorDialog(@StringRes int title, @StringRes int message, @Nullable Runnable onDismiss) {
        _checkoutErrorHandler.createErrorDialog(title, message, onDismiss);
    }

    protected final void createErrorDialog(@StringRes int title, @NonNull String message, @Nullable Runnable onDismiss) {
        _checkoutErrorHandler.createErrorDialog(title, message, onDismiss);
    }
}
