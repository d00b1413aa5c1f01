/*
 * Shows a labeled price as a vertical stack: a header row with a label and a unit text, followed
 * by one line per scale-price entry. assemble must run first, since it creates the layout, the
 * header and the text views that every other method uses. setPrice turns the incoming price into a
 * list of entries, and setScalePriceEntries rebuilds the lines below the header. Each line is
 * driven by a ScalePriceEntryLineController made by the injected factory. The display unit is kept
 * in a field and sent to the lines both when it changes and when they are rebuilt, so the lines
 * get it whichever of the two calls comes first.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmeria.android.model.shop.price.NestedPrice;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.ScalePrice;
import com.pelmeria.android.model.shop.price.ScalePriceEntry;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;

import java.util.ArrayList;
import java.util.List;

@Product(path = "commerce/wholesale", productId = LabeledScalePriceView.class)
public class DefaultLabeledScalePriceView implements LabeledScalePriceView {
    /**
     * Creates the entry-line controllers in setScalePriceEntries, which runs after assemble has
     * returned; assemble itself uses the factory passed to it.
     */
    @Inject
    private ComponentFactory _factory;

    private TextUI _labelUI;
    private TextUI _unitUI;
    private LinearLayoutUI _layoutUI;

    /**
     * The last unit given to setPriceDisplayUnit, null until then; each line created later
     * receives it.
     */
    private Unit _priceDisplayUnit;

    /**
     * Controllers for the lines currently under the header, in entry order; null until the first
     * setPrice, and replaced by a new list on each rebuild.
     */
    private List<ScalePriceEntryLineController> _controllerList;

    @Override
    public void applyStyle(@NonNull LabeledPriceViewStyle style) {
        _layoutUI.applyStyle(style.getContainerStyle());
        _labelUI.applyStyle(style.getLabelStyle());
        _unitUI.applyStyle(style.getUnitStyle());
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _layoutUI = createLayoutUI(factory);
        LinearLayoutUI headerUI = createHeaderUI(factory, context);
        _layoutUI.addElement(headerUI);
        // The factory's default style is changed so that the header and the entry lines stack top
        // to bottom; applyStyle then styles the container, the label and the unit.
        LabeledPriceViewStyle style = factory.create(LabeledPriceViewStyle.class);
        style.getContainerStyle().setOrientation(LinearLayout.VERTICAL);
        applyStyle(style);
    }

    @Override
    @NonNull
    public View getRoot() {
        return _layoutUI.getRoot();
    }

    @Override
    public void setVisibility(int visibility) {
        _layoutUI.setVisibility(visibility);
    }

    @Override
    public int getVisibility() {
        return _layoutUI.getVisibility();
    }

    @Override
    public void setPrice(Price.Observable priceObservable) {
        // A null observable, or one with no model, leaves price null, which goes to the else
        // branch as a single entry with a null price; that line's controller skips the price and
        // only shows the limit 1.
        Price price = priceObservable == null ? null : priceObservable.getUnsafeModel();
        // Nested prices are unwrapped only when the outer price is available; an unavailable one
        // is kept as it is.
        if (price != null && price.isAvailable()) {
            // unwrap nested prices down to the base price
            while (price instanceof NestedPrice) {
                price = ((NestedPrice) price).getBasePrice();
            }
        }
        // Only an available ScalePrice gives several lines. Anything else, including an
        // unavailable price, becomes one entry with limit 1, so the view shows a single line.
        if (price instanceof ScalePrice && price.isAvailable()) {
            ScalePrice scalePrice = (ScalePrice) price;
            setScalePriceEntries(scalePrice.getScalePriceEntries());
        } else {
            ScalePriceEntry scalePriceEntry = new ScalePriceEntry(price, 1);
            List<ScalePriceEntry> scalePriceEntries = new ArrayList<>();
            scalePriceEntries.add(scalePriceEntry);
            setScalePriceEntries(scalePriceEntries);
        }
    }

    @Override
    public void setLabel(String label) {
        _labelUI.setText(label);
    }

    @Override
    public void setLabel(int labelResId) {
        _labelUI.setText(labelResId);
    }

    /**
     * The unit name goes into the header only when showUnit is true; otherwise the header unit
     * text is cleared. The unit is stored and forwarded to the lines either way, so lines created
     * by a later setPrice get it too.
     */
    @Override
    public void setPriceDisplayUnit(Unit unit, boolean showUnit) {
        String unitName = null;
        if (unit != null) {
            if (showUnit) {
                unitName = unit.getName();
            }
        }
        _unitUI.setText(unitName);
        _priceDisplayUnit = unit;
        if (_controllerList != null) {
            for (ScalePriceEntryLineController controller : _controllerList) {
                controller.setPriceDisplayUnit(_priceDisplayUnit);
            }
        }
    }

    @Override
    public void setPriceDisplayUnit(Unit unit) {
        setPriceDisplayUnit(unit, true);
    }

    /**
     * Builds a full-width horizontal row with the label text followed by the unit text, and keeps
     * both text views in fields for setLabel and setPriceDisplayUnit.
     */
    private LinearLayoutUI createHeaderUI(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        LinearLayoutUI ui = factory.create(LinearLayoutUI.class);
        LinearLayoutStyle style = factory.create(LinearLayoutStyle.class);
        style.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        style.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        style.setOrientation(LinearLayout.HORIZONTAL);
        ui.applyStyle(style);
        _labelUI = factory.create(TextUI.class);
        ui.addElement(_labelUI);
        _unitUI = factory.create(TextUI.class);
        ui.addElement(_unitUI);
        return ui;
    }

    private LinearLayoutUI createLayoutUI(@NonNull ComponentFactory factory) {
        return factory.create(LinearLayoutUI.class);
    }

    private void setScalePriceEntries(List<ScalePriceEntry> entries) {
        // keep the header at position 0, remove the previous entry lines
        int childCount = _layoutUI.getChildCount();
        // With the header plus three old lines, childCount is 4 and index 1 is removed three
        // times, leaving only the header; always removing index 1 avoids tracking indices that
        // shift after each removal.
        if (childCount > 1) {
            for (int i = 1; i < childCount; i++) {
                _layoutUI.removeElementAtPosition(1);
            }
        }
        _controllerList = new ArrayList<>();
        for (ScalePriceEntry scalePriceEntry : entries) {
            // Each line gets its entry first and then the stored unit, so a rebuild keeps a unit
            // that was set earlier.
            ScalePriceEntryLineController controller = _factory.create(ScalePriceEntryLineController.class);
            controller.setScalePriceEntry(scalePriceEntry);
            controller.setPriceDisplayUnit(_priceDisplayUnit);
            ComponentUI ui = controller.getRoot();
            _layoutUI.addElement(ui);
            _controllerList.add(controller);
        }
    }
}
