/*
 * Shows a price and, when the formatter supplies one, a struck-through old price in a linear
 * layout. setPrice subscribes to a Price.Observable, and its callbacks store the price. updateView
 * then clears both texts, formats the stored price with the display unit, caches the formatted
 * string and writes both texts. The signed-in user's gross/net flags set the price view's
 * visibility, and the old price is shown only while the price view is visible. setPriceView and
 * setOldPriceView put this controller's views in the place of caller-supplied TextViews and copy
 * their text styling.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmeria.android.App;
import com.pelmeria.android.component.catalog.tableviewcells.price.PriceFormatter;
import com.pelmeria.android.component.common.picker.header.QuantityPickerPriceController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.style.Dp;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.SecondaryTextStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.catalog.articledetail.price.CombinedScalePriceController;
import com.pelmeria.wholesale.component.catalog.articledetail.price.CombinedSimplePriceController;

@Product(
	path = "commerce/wholesale",
	productId = SimplePriceController.class
)
public class DefaultSimplePriceController implements SimplePriceController {

	private final static boolean LOG_DEBUG = false;

	/**
	 * Set only when a non-null price is formatted, so getFormattedPrice returns null until the
	 * first successful update.
	 */
	private String _formattedPrice;

	private Price _price;
	private PriceFormatter _priceFormatter;
	/**
	 * Passed to the formatter with each price; it may still be null when a price arrives before
	 * setPriceDisplayUnit.
	 */
	private Unit _priceDisplayUnit;
	private TextUI _priceUI;
	private TextUI _oldPriceUI;
	private LinearLayoutUI _layoutUI;
	/**
	 * Kept so that setPrice can unregister this observer from the previous source before it
	 * switches.
	 */
	private Price.Observable _priceObservable;
	private TextStyle _priceStyle;
	private TextStyle _oldPriceStyle;

	@Override
	public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
		// A signed-in user is assumed here, because the listener registration at the end
		// dereferences it.
		User user = App.getInstance().getSignedInUser();
		_layoutUI = factory.create(LinearLayoutUI.class);
		_priceFormatter = factory.create(PriceFormatter.class);
		_priceUI = factory.create(TextUI.class);
		_oldPriceUI = factory.create(TextUI.class);
		// The old price is added first, so it comes before the current price in the layout.
		_layoutUI.addElement(_oldPriceUI);
		_layoutUI.addElement(_priceUI);

		_oldPriceStyle = factory.create(SecondaryTextStyle.class);
		_oldPriceStyle.setStrikeThrough(true);
		_oldPriceStyle.setTextColorResourceId(R.color.price_color_old);

		_priceStyle = factory.create(SecondaryTextStyle.class);
		_priceStyle.setTextColorResourceId(R.color.price_color);

		// Inside these three price containers, the old price gets 12 of right padding so it stands
		// apart from the price beside it.
		if (assemblyContext.isChildOf(CombinedScalePriceController.class)
			|| assemblyContext.isChildOf(CombinedSimplePriceController.class)
			|| assemblyContext.isChildOf(QuantityPickerPriceController.class)) {

			_oldPriceStyle.setPaddingRight(12.0F);
		}
		// With only one ID in the product hierarchy, this controller is not nested in another
		// product and gets 13 dp text. This is set before the styles are applied below, so it
		// takes effect.
		if (assemblyContext.getProductIdHierarchy().size() == 1) {
			setTextSize(13);
		}
		_priceUI.applyStyle(_priceStyle);
		_oldPriceUI.applyStyle(_oldPriceStyle);
		user.addPriceVisibilityListener(this, true);
	}

	@Override
	public ComponentUI getRoot() {
		return _layoutUI;
	}

	@Override
	public void onPriceUnavailable(Ident32 priceId, int httpStatus, int errorCode) {
		// Clearing the price keeps a later visibility change from bringing back a stale old price,
		// because that path checks _price.
		_price = null;
		_priceUI.setText(R.string.resource_unavailable_placeholder);
		updateOldPrice(null);
	}

	@Override
	public void onPriceUpdated(Price price) {
		_price = price;
		updateView();
	}

	@Override
	public String getFormattedPrice() {
		return _formattedPrice;
	}

	@Override
	public void onPriceVisibilityChanged(boolean grossPriceVisible, boolean netPriceVisible) {
		// The price is visible if either flag is set, gone only when both are false. The old price
		// follows it, and shows only when there is one.
		int visibility = View.GONE;
		if (grossPriceVisible || netPriceVisible) {
			visibility = View.VISIBLE;
		}
		_priceUI.setVisibility(visibility);
		// The price view's visibility must be set before this call, because updateOldPrice reads
		// it. For example, with both flags false the price is GONE, so the old price is hidden
		// even if the formatter has one.
		updateOldPrice(_price == null ? null : _priceFormatter.getFormattedOldPrice());
	}

	// SimplePriceController implementation //
	// ------------------------------------ //
	@Override
	public void setOldPriceView(@Nullable TextView oldPriceView) {
		// A null or detached view leaves the layout unchanged. Re-applying the style pushes the
		// copied size, typeface and gravity onto this controller's own view.
		switchViews(oldPriceView, _oldPriceUI.getRoot(), _oldPriceStyle);
		_oldPriceUI.applyStyle(_oldPriceStyle);
	}

	@Override
	public void setPriceView(@NonNull TextView priceView) {
		switchViews(priceView, _priceUI.getRoot(), _priceStyle);
		_priceUI.applyStyle(_priceStyle);
	}

	@Override
	public void setPrice(@Nullable Price.Observable priceObservable) {
		// Remove old observer
		if (_priceObservable != null) {
			_priceObservable.removeObserver(this);
		}
		// Update internal state + view
		reset();
		_priceObservable = priceObservable;

		// Add new observer
		if (_priceObservable != null) {
			// The loading placeholder stays until the first callback replaces it.
			_priceUI.setText(R.string.resource_loading_placeholder);
			_priceObservable.addObserver(this, true);
		}
	}

	@Override
	public void setPriceColor(int priceColor) {
		_oldPriceStyle.setTextColor(priceColor);
		_priceStyle.setTextColor(priceColor);
	}

	@Override
	public void setPriceDisplayUnit(Unit priceDisplayUnit) {
		_priceDisplayUnit = priceDisplayUnit;
		// Re-formats the current price with the new unit. With no price and a loading source, only
		// the loading placeholder is shown.
		updateView();
	}

	@Override
	public void setRebatePriceColor(int rebatePriceColor) {
		_oldPriceStyle.setTextColor(rebatePriceColor);
		_priceStyle.setTextColor(rebatePriceColor);
	}

	@Override
	public void setTextSize(@Dp int textSizeDp) {
		_oldPriceStyle.setTextSize(textSizeDp);
		_priceStyle.setTextSize(textSizeDp);
	}

	// private //
	// ------- //
	private void setFormattedPrice(String formattedPrice) {
		_formattedPrice = formattedPrice;
	}

	/**
	 * Does nothing unless old is attached to a ViewGroup. Otherwise the replacement takes old's
	 * index and layout params, so it keeps the same slot. For example, old at index 2 is removed
	 * and the replacement is inserted at 2.
	 */
	private void switchViews(@Nullable View old, @NonNull View replacement, @NonNull TextStyle style) {
		if (old == null) {
			return;
		}
		ViewParent oldParent = old.getParent();
		if (!(oldParent instanceof ViewGroup)) {
			return;
		}
		ViewGroup.LayoutParams oldLayoutParams = old.getLayoutParams();
		ViewGroup oldViewGroup = (ViewGroup) oldParent;
		int position = oldViewGroup.indexOfChild(old);
		// Removing the old view first keeps the index valid for the insertion below.
		oldViewGroup.removeViewAt(position);
		// The replacement is detached from any current parent, because ViewGroup.addView throws
		// for a child that already has a parent.
		ViewParent replParent = replacement.getParent();
		if (replParent instanceof ViewGroup) {
			((ViewGroup) replParent).removeView(replacement);
		}
		oldViewGroup.addView(replacement, position);
		replacement.setLayoutParams(oldLayoutParams);
		if (old instanceof TextView) {
			TextView oldTextView = (TextView) old;
			// The text size is converted from pixels to dp, and the int cast drops any fraction.
			style.setTextSize((int) StyleUtil.pixelToDp(oldTextView.getTextSize()));
			style.setTypeface(oldTextView.getTypeface());
			style.setGravity(oldTextView.getGravity());
			// Layout gravity is copied only from LinearLayout params, since other LayoutParams
			// types have no gravity field to read.
			if (oldLayoutParams instanceof LinearLayout.LayoutParams) {
				int gravity = ((LinearLayout.LayoutParams) oldLayoutParams).gravity;
				style.setLayoutGravity(gravity);
			}
		}
	}

	private void reset() {
		updateOldPrice(null);
		_priceUI.setText(null);
	}

	/**
	 * A null old price hides the view. A non-null one is shown only while the price view itself is
	 * VISIBLE.
	 */
	private void updateOldPrice(@Nullable String oldPrice) {
		_oldPriceUI.setText(oldPrice);
		// Shown only beside a visible price.
		_oldPriceUI.setVisibility(oldPrice != null && _priceUI.getRoot().getVisibility() == View.VISIBLE
			? View.VISIBLE : View.GONE);
	}

	/**
	 * Resets first, so a price that has gone or a unit change leaves no leftovers. The formatter
	 * is updated before its strings are read. With no price and a source that is not loading, both
	 * texts stay empty.
	 */
	private void updateView() {
		reset();
		if (_price != null) {
			_priceFormatter.update(_price, _priceDisplayUnit);
			setFormattedPrice(_priceFormatter.getFormattedPrice());
			updatePriceValues();
		} else if(_priceObservable != null && _priceObservable.getState().isLoading()){
			_priceUI.setText(R.string.resource_loading_placeholder);
		}
	}

	/**
	 * Reads the cached formatted price, so setFormattedPrice must already have run for the current
	 * formatter state.
	 */
	private void updatePriceValues() {
		_priceUI.setText(getFormattedPrice());
		updateOldPrice(_priceFormatter.getFormattedOldPrice());
	}
}
