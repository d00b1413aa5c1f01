/*
 * A sub-step that shows the selectable delivery dates as a radio list and keeps the one picked.
 * assemble creates the screen and makes this step its listener. setup seeds the choice from the
 * model's delivery date, setSelectableDates swaps the list and drops a choice that is no longer
 * offered, and start presents the screen. The step reads and writes the nested screen's private
 * fields directly. getSelectedDeliveryDate hands the current choice, or null, back to the caller.
 */
package com.pelmeria.android.component.checkout.steps.deliverydate.substeps;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.steps.CheckoutStepBase;
import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerBase;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lets the user pick one of the selectable delivery dates; Next is enabled once one is picked.
 */
public class DeliveryDateCustomSelectionSubStep extends CheckoutStepBase implements ComponentAssembly {

    private DatesViewController _viewController;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _viewController = factory.create(DatesViewController.class);
        _viewController.setListener(this);
    }

    @Override
    public void setup(@NonNull CheckoutModel checkoutModel) {
        super.setup(checkoutModel);
        // A model with no delivery date leaves the choice null, which keeps Next disabled until a
        // date is tapped.
        _viewController._selected = checkoutModel.checkoutData.deliveryDate;
    }

    @Override
    public void start(@NonNull CheckoutModel checkoutModel) {
        super.start(checkoutModel);
        present(_viewController);
    }

    public void setSelectableDates(@NonNull List<Date> dates) {
        _viewController._dates = dates;
        // contains compares with Date.equals, so a stored date stays selected only if its time
        // matches a listed date to the millisecond.
        if (!dates.contains(_viewController._selected)) {
            _viewController._selected = null;
        }
        // Before the view exists fill returns at once; onCreateContent calls it again later with
        // these dates.
        _viewController.fill();
    }

    @Nullable
    public Date getSelectedDeliveryDate() {
        return _viewController._selected;
    }

    public static class DatesViewController extends CheckoutViewControllerBase {

        private List<Date> _dates = new ArrayList<>();
        @Nullable
        private Date _selected;
        /**
         * Null until the view is built; fill uses it to tell whether there is anything to redraw.
         */
        private LinearLayout _content;

        @Override
        public void onCreate() {
            super.onCreate();
            setTitle(getString(R.string.delivery_date_title));
        }

        @Override
        protected void onCreateContent(@NonNull LinearLayout content) {
            _content = content;
            fill();
        }

        @Override
        public void onAppear() {
            super.onAppear();
            // Applied again on each appearance, because a setNextEnabled call made before the
            // button existed was ignored.
            setNextEnabled(_selected != null);
        }

        private void fill() {
            if (_content == null) {
                return;
            }
            // Clearing first makes a second fill replace the list instead of adding a copy below
            // it.
            _content.removeAllViews();
            addText(_content, getString(R.string.delivery_date_pick), true);
            List<String> labels = new ArrayList<>();
            for (Date date : _dates) {
                // Each label gives the weekday, day, full month name and year, formatted in the
                // device's locale.
                labels.add(DateFormat.format("EEEE d MMMM yyyy", date).toString());
            }
            // indexOf gives -1 when nothing is selected or the choice is not in the list, so no
            // button starts checked.
            RadioGroup group = addRadioGroup(_content, labels, _dates.indexOf(_selected));
            group.setOnCheckedChangeListener((RadioGroup g, int id) -> {
                // The radio id is index + 1, so id 3 selects the third date, at index 2.
                _selected = _dates.get(id - 1);
                setNextEnabled(true);
            });
            setNextEnabled(_selected != null);
        }
    }
}
