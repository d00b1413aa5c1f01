/*
 * Price header of a quantity picker, built inside the container that PriceProxyController
 * provides. A padded vertical layout holds a right-aligned unit label at index 0. Once the base
 * class reports the price type, a labeled scale or simple price view is added at index 1. The base
 * class drives the updates: updateViewWithNewPriceType rebuilds the price view, updateView hands
 * it the current price's observable, and hasScalePrice chooses the type from the innermost base
 * price. A scale view shows the unit itself, so the label is hidden. For a simple view, the label
 * shows the unit name.
 */
package com.pelmeria.wholesale.component.common.picker.header;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmeria.android.component.common.picker.header.QuantityPickerPriceController;
import com.pelmeria.android.model.shop.price.NestedPrice;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.Padding;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.PrimaryTextStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.catalog.articledetail.price.LabeledPriceView;
import com.pelmeria.wholesale.component.catalog.articledetail.price.LabeledPriceViewStyle;
import com.pelmeria.wholesale.component.catalog.articledetail.price.LabeledScalePriceView;
import com.pelmeria.wholesale.component.catalog.articledetail.price.LabeledSimplePriceView;
import com.pelmeria.wholesale.component.catalog.price.PriceProxyController;

import java.util.Objects;

@Product(
	path = "commerce/wholesale",
	productId = QuantityPickerPriceController.class
)
public class DefaultQuantityPickerPriceController extends PriceProxyController implements QuantityPickerPriceController {

	/**
	 * Kept because price views are created after assembly, when the assemble parameter is no
	 * longer available.
	 */
	@Inject
	private ComponentFactory _factory;

	private LinearLayoutUI _layoutUI;
	private LabeledPriceViewStyle _labeledPriceViewStyle;
	private TextUI _unitUI;
	private TextStyle _unitStyle;
	private LabeledPriceView _labeledPriceView;
	private Unit _priceDisplayUnit;
	/**
	 * The unit is shown by default until showPriceUnit(false) is called.
	 */
	private boolean _showPriceUnit = true;

	@SuppressLint("RtlHardcoded")
	@Override
	public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
		// The base assembly runs first, because the container used below comes from the base
		// class.
		super.assemble(factory, assemblyContext);
		_layoutUI = factory.create(LinearLayoutUI.class);
		LinearLayoutStyle layoutStyle = factory.create(LinearLayoutStyle.class);
		layoutStyle.setOrientation(LinearLayout.VERTICAL);
		layoutStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		Padding defaultPadding = AppTheme.getDefaultPadding();
		layoutStyle.setPaddingTop(defaultPadding.top);
		layoutStyle.setPaddingBottom(defaultPadding.bottom);
		layoutStyle.setPaddingLeft(defaultPadding.left);
		layoutStyle.setPaddingRight(defaultPadding.right);

		_unitUI = factory.create(TextUI.class);
		_unitStyle = factory.create(PrimaryTextStyle.class);
		_unitStyle.setLayoutGravity(Gravity.RIGHT);
		_unitUI.applyStyle(_unitStyle);
		// The unit label is the first child, which leaves index 1 for the price view.
		_layoutUI.addElement(_unitUI);

		getContainer().addChild(_layoutUI);
		_layoutUI.applyStyle(layoutStyle);

		// One style object is shared by every price view built later, and only its container
		// orientation changes per type.
		_labeledPriceViewStyle = factory.create(LabeledPriceViewStyle.class);
	}

	@NonNull
	@Override
	public ComponentUI getComponent() {
		return getContainer();
	}

	@Override
	public void setPriceDisplayUnit(@Nullable Unit priceDisplayUnit) {
		// Objects.equals treats two nulls as equal, so repeated calls with the same unit trigger
		// no update.
		if (!Objects.equals(_priceDisplayUnit, priceDisplayUnit)) {
			_priceDisplayUnit = priceDisplayUnit;
			updateUnit();
		}
	}

	@Override
	public void showPriceUnit(boolean show) {
		if (_showPriceUnit != show) {
			_showPriceUnit = show;
			updateUnit();
		}
	}

	@Override
	protected void setupLayoutStyle(FrameLayoutStyle layoutStyle) {
		layoutStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		layoutStyle.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void updateView() {
		super.updateView();
		// There is no price view until the base class first reports a price type.
		if (_labeledPriceView != null) {
			Price price = getPrice();
			if(price != null) {
				_labeledPriceView.setPrice(price.getObservable());
			} else {
				_labeledPriceView.setPrice(null);
			}
		}
	}

	@Override
	protected void updateViewWithNewPriceType(boolean scalePrice) {
		// Replaces the previous price view. For example, a child count of 2 means the price view
		// at index 1 is removed, and the new one is appended at index 1.
		if (_layoutUI.getChildCount() > 1) {
			_layoutUI.removeElementAtPosition(1);
		}
		if (scalePrice) {
			_labeledPriceView = _factory.create(LabeledScalePriceView.class);
			// Scale prices stack their tiers vertically, while a simple price sits on one row with
			// its label.
			_labeledPriceViewStyle.getContainerStyle().setOrientation(LinearLayout.VERTICAL);
		} else {
			_labeledPriceView = _factory.create(LabeledSimplePriceView.class);
			_labeledPriceViewStyle.getContainerStyle().setOrientation(LinearLayout.HORIZONTAL);
		}
		_labeledPriceView.setPriceDisplayUnit(_priceDisplayUnit);
		_labeledPriceView.applyStyle(_labeledPriceViewStyle);
		_labeledPriceView.setLabel(R.string.price);
		_layoutUI.addElement(_labeledPriceView);
		// A new view type changes where the unit is shown, so the label is updated again.
		updateUnit();
	}

	@Override
	protected boolean hasScalePrice() {
		Price price = getPrice();
		// Unwraps any chain of NestedPrice down to the innermost base price. A null price is
		// passed on unchanged.
		while (price instanceof NestedPrice) {
			price = ((NestedPrice) price).getBasePrice();
		}
		return isScalePrice(price);
	}

	private void updateUnit() {
		int unitVisibility;
		// A scale view gets the unit and the show flag and places the unit itself, so the separate
		// label stays hidden.
		if(_labeledPriceView instanceof LabeledScalePriceView) {
			((LabeledScalePriceView)_labeledPriceView).setPriceDisplayUnit(_priceDisplayUnit, _showPriceUnit);
			unitVisibility = View.GONE; // placement determined by _labeledPriceView
		} else {
			unitVisibility = View.GONE;
			// The label is visible only when the unit is to be shown and one is set. When showing
			// is off, the label is hidden but its text is kept.
			if (_showPriceUnit) {
				if (_priceDisplayUnit != null) {
					_unitUI.setText(_priceDisplayUnit.getName());
					unitVisibility = View.VISIBLE;
				} else {
					_unitUI.setText(null);
				}
			}
			if (_labeledPriceView != null) {
				_labeledPriceView.setPriceDisplayUnit(_priceDisplayUnit);
			}
		}
		_unitUI.setVisibility(unitVisibility);
		_unitUI.applyStyle(_unitStyle);
	}
}
