/*
 * Runs the remarks step of checkout. It asks the checkout service which remark fields apply and
 * shows one labelled text field per field. The entered texts are written into the checkout data
 * under each field's id. When the service returns no fields, the step finishes at once without
 * showing a screen. A request error cancels only this step, and a fatal one cancels the whole
 * checkout. The remarks map is copied from the model into the view controller before the screen is
 * shown, and copied back when Next is pressed.
 */
package com.pelmeria.android.component.checkout.steps.remarks;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.remoting.CheckoutService;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestBase;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestDelegate;
import com.pelmeria.android.component.checkout.steps.CheckoutStepBase;
import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerBase;
import com.pelmeria.android.component.form.configuration.Form;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remarks: one text field per remark the server names for the checkout; without any, the step
 * shows nothing.
 */
public class RemarksCheckoutStep extends CheckoutStepBase implements ComponentAssembly, CheckoutRequestDelegate<Form> {

    private GetRemarkConfigurationsRequest _request;
    private RemarksViewController _viewController;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // The request reports to this step as its delegate, and the view controller reports Next
        // to it as its listener; both must be wired before start runs.
        _request = factory.create(GetRemarkConfigurationsRequest.class);
        _request.setDelegate(this);
        _viewController = factory.create(RemarksViewController.class);
        _viewController.setListener(this);
    }

    @Override
    public void start(@NonNull CheckoutModel checkoutModel) {
        super.start(checkoutModel);
        startLoadingAnimationCancellable();
        _request.setCheckoutModel(checkoutModel);
        _request.execute();
    }

    @Override
    public void onNextPressed(ViewController viewController) {
        resetCheckoutModel();
        // A copy is stored, so the model's map no longer shares state with the view controller's
        // map.
        getCheckoutModel().checkoutData.remarks = new LinkedHashMap<>(_viewController._remarks);
        finishStep();
    }

    @Override
    public void onRequestSuccess(@NonNull CheckoutRequest<Form> request, @Nullable Form form) {
        // A null form, a form without a field list and an empty field list all count as having no
        // remarks to ask for.
        if (form == null || form.fields == null || form.fields.isEmpty()) {
            finishStep();
        } else {
            _viewController._form = form;
            // The view starts from a copy of the remarks already in the model, so its fields are
            // prefilled and edits stay local until Next.
            _viewController._remarks = new LinkedHashMap<>(getCheckoutModel().checkoutData.remarks);
            present(_viewController);
        }
        // The loading animation started in start is stopped on both branches.
        stopLoadingAnimation();
    }

    @Override
    public void onRequestError(@NonNull CheckoutRequest<Form> request) {
        cancelCheckoutStep();
        stopLoadingAnimation();
    }

    @Override
    public void onRequestFatalError(@NonNull CheckoutRequest<Form> request) {
        cancelCheckout();
    }

    public static class GetRemarkConfigurationsRequest extends CheckoutRequestBase<Form, CheckoutService> {

        protected GetRemarkConfigurationsRequest() {
            super(CheckoutService.class, true);
        }

        @Nullable
        @Override
        protected Form sendRequest(@NonNull CheckoutService service) throws OrderException, FatalOrderException {
            // Sends the current checkout data and checkout id; the returned form's fields define
            // the remark inputs.
            return service.getRemarkConfigurations(getCheckoutData(), getCheckoutId());
        }
    }

    public static class RemarksViewController extends CheckoutViewControllerBase {

        private Form _form;
        private Map<String, String> _remarks = new LinkedHashMap<>();

        @Override
        public void onCreate() {
            super.onCreate();
            setTitle(getString(R.string.remarks_title));
        }

        @Override
        protected void onCreateContent(@NonNull LinearLayout content) {
            // Needs _form to be set first; the step sets it before presenting this controller.
            for (Form.Field field : _form.fields) {
                addText(content, field.label, true);
                EditText text = new EditText(getContext());
                text.setText(_remarks.get(field.id));
                // The watcher is added after the prefill, so setting the stored text does not
                // write back. Each later edit stores the field's full text under its id, and an
                // emptied field is stored as an empty string.
                text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        _remarks.put(field.id, s.toString());
                    }
                });
                content.addView(text);
            }
        }
    }
}
