/*
 * Shows the delivery options as a radio group under a question and records which one the user
 * picks. The options and the selection can be set before or after the content view exists. Each
 * setter stores its value and calls fill, which does nothing until onCreateContent has saved the
 * container, and then rebuilds it. Next stays disabled while no option is selected, and fill,
 * onAppear and the check listener each apply that rule again.
 */
package com.pelmeria.android.component.checkout.steps.deliveryoption.viewcontroller;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerBase;
import com.pelmeria.android.component.checkout.steps.deliveryoption.model.DeliveryOption;
import com.pelmeria.android.component.checkout.steps.deliveryoption.model.DeliveryOptionsResponse;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.ifxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the delivery options; Next is enabled once one is chosen.
 */
public class DeliveryOptionViewController extends CheckoutViewControllerBase {

    private List<DeliveryOption> _options = new ArrayList<>();
    @Nullable
    private Ident _selectedDeliveryOption;
    private LinearLayout _content;

    @Override
    public void onCreate() {
        super.onCreate();
        setTitle(getString(R.string.delivery_option_title));
    }

    public void setDeliveryOptionsResponse(@NonNull DeliveryOptionsResponse response) {
        // The response's list is kept as it is, not copied, and is read again by each fill and by
        // the check listener.
        _options = response.deliveryOptions;
        fill();
    }

    public void setSelectedDeliveryOption(@Nullable Ident id) {
        _selectedDeliveryOption = id;
        fill();
    }

    @Nullable
    public Ident getSelectedDeliveryOption() {
        return _selectedDeliveryOption;
    }

    @Override
    protected void onCreateContent(@NonNull LinearLayout content) {
        _content = content;
        fill();
    }

    @Override
    public void onAppear() {
        super.onAppear();
        setNextEnabled(_selectedDeliveryOption != null);
    }

    private void fill() {
        if (_content == null) {
            return;
        }
        _content.removeAllViews();
        List<String> labels = new ArrayList<>();
        // Stays -1 when no option's id equals the selection, including when the selection is null.
        int checked = -1;
        for (int i = 0; i < _options.size(); i++) {
            DeliveryOption option = _options.get(i);
            // An option without a description reads as its name alone; otherwise the description
            // follows on a second line.
            labels.add(option.description == null ? option.name : option.name + "\n" + option.description);
            if (option.id.equals(_selectedDeliveryOption)) {
                checked = i;
            }
        }
        addText(_content, getString(R.string.delivery_option_question), true);
        RadioGroup group = addRadioGroup(_content, labels, checked);
        group.setOnCheckedChangeListener((RadioGroup g, int id) -> {
            // The check id becomes a list index by subtracting one, so the radio buttons must be
            // numbered from one in option order; for example, id 2 selects the second option.
            _selectedDeliveryOption = _options.get(id - 1).id;
            setNextEnabled(true);
        });
        setNextEnabled(_selectedDeliveryOption != null);
    }
}
