/*
 * Builds a vertical block: a header row with a price label and the unit name, then labeled net and
 * gross price rows. Prices and the best-price switch are passed on to a
 * NetAndGrossPriceViewController. The display unit is stored here and pushed to the header and to
 * both rows, while showPriceUnit only hides or shows the header's unit text. assemble has to run
 * before any setter, since it creates every view and the controller those setters use.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmeria.android.component.common.picker.header.QuantityPickerPriceController;
import com.pelmeria.android.model.shop.price.GrossNetPrice;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.PrimaryTextStyle;
import com.pelmeria.android.ui.text.SecondaryTextStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.R;

import java.util.Objects;

/**
 * Shows a price header with the unit, followed by the labeled net and gross prices.
 */
@Product(path = "commerce/wholesale", productId = CombinedSimplePriceController.class)
public class DefaultCombinedSimplePriceController implements CombinedSimplePriceController {

  private LinearLayoutUI _layoutUI;
  private TextUI _unitUI;
  private LabeledPriceView _netPriceView;
  private LabeledPriceView _grossPriceView;
  @NonNull
  private NetAndGrossPriceViewController _priceViewController;
  /**
   * Null until a unit is set, and the header unit text is then empty.
   */
  private Unit _unit;
  private boolean _showPriceUnit = true;
  /**
   * This method gets called by a ComponentFactory when a component is actually requested.
   *
   * @param componentFactory the Assembly's container
   * @param context          a context object that can be used to inspect the parent widget (if any)
   */
  @Override
  public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {
    // The order matters: the header is added first so it sits on top, then the net row, then the
    // gross row. The controller comes last because its constructor takes the two finished rows.
    _layoutUI = componentFactory.create(LinearLayoutUI.class);

    assembleHeader(componentFactory, context);
    assembleNetPriceView(componentFactory);
    assembleGrossPriceView(componentFactory);
    assembleNetAndGrossPriceViewController(componentFactory);

    LinearLayoutStyle layoutStyle = componentFactory.create(LinearLayoutStyle.class);
    layoutStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // The height follows the header plus the two rows.
    layoutStyle.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutStyle.setOrientation(LinearLayout.VERTICAL);
    _layoutUI.applyStyle(layoutStyle);
  }

  @Override
  @NonNull
  public ComponentUI getComponent() {
    return _layoutUI;
  }

  @Override
  public void setPrice(GrossNetPrice price) {
    // Only the price goes to the controller; the unit shown in the header and rows stays as it
    // was.
    _priceViewController.setPrice(price);
  }

  @Override
  public void setPriceDisplayUnit(Unit unit) {
    // Skipped when the unit has not changed (two nulls count as equal), so the header text and
    // both rows are updated only on a real change.
    if (!Objects.equals(_unit, unit)) {
      _unit = unit;
      updateUnitViewText();
      updateUnitViewVisibility();

      _grossPriceView.setPriceDisplayUnit(unit);
      _netPriceView.setPriceDisplayUnit(unit);
    }
  }

  @Override
  public void showBestPriceOnly(boolean showBestPriceOnly) {
    _priceViewController.showBestPriceOnly(showBestPriceOnly);
  }

  @Override
  public void showPriceUnit(boolean showPriceUnit) {
    // Unlike setPriceDisplayUnit there is no change check here. The rows keep their unit, and only
    // the header unit view is shown or hidden.
    _showPriceUnit = showPriceUnit;
    updateUnitViewVisibility();
  }

  private void assembleNetPriceView(@NonNull ComponentFactory componentFactory) {
    _netPriceView = componentFactory.create(LabeledSimplePriceView.class);
    _netPriceView.setLabel(R.string.price_net);
    _layoutUI.addElement(_netPriceView);
  }

  private void assembleGrossPriceView(@NonNull ComponentFactory componentFactory) {
    _grossPriceView = componentFactory.create(LabeledSimplePriceView.class);
    _grossPriceView.setLabel(R.string.price_gross);

    _layoutUI.addElement(_grossPriceView);
  }

  private void assembleNetAndGrossPriceViewController(@NonNull ComponentFactory componentFactory) {
    LabeledPriceViewStyle grossPriceStyle = componentFactory.create(LabeledPriceViewStyle.class);
    // Both row labels get the light sans-serif font family, each through its own style object.
    grossPriceStyle.getLabelStyle().setFontFamily("sans-serif-light");

    LabeledPriceViewStyle netPriceStyle = componentFactory.create(LabeledPriceViewStyle.class);
    netPriceStyle.getLabelStyle().setFontFamily("sans-serif-light");

    _priceViewController = new NetAndGrossPriceViewController(
        _grossPriceView,
        grossPriceStyle,
        _netPriceView,
        netPriceStyle);
  }

  private void assembleHeader(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {
    LinearLayoutUI headerLayoutUI = componentFactory.create(LinearLayoutUI.class);

    TextUI labelUI = componentFactory.create(TextUI.class);
    _unitUI = componentFactory.create(TextUI.class);

    headerLayoutUI.addElement(labelUI);
    headerLayoutUI.addElement(_unitUI);

    LinearLayoutStyle headerStyle = componentFactory.create(LinearLayoutStyle.class);
    headerStyle.setOrientation(LinearLayout.HORIZONTAL);
    headerStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    headerStyle.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    headerLayoutUI.applyStyle(headerStyle);

    labelUI.setText(R.string.price);
    // A raw Class lets either style product be requested. The result is cast to TextStyle, so both
    // products have to produce TextStyle instances.
    Class textStyleProductId = SecondaryTextStyle.class;

    // The secondary text style is only used inside a quantity picker price controller;
    // everywhere else the primary text style is used.
    if (!context.isChildOf(QuantityPickerPriceController.class)) {
      textStyleProductId = PrimaryTextStyle.class;
    }

    TextStyle labelStyle = (TextStyle) componentFactory.create(textStyleProductId);
    // Width 0 with weight 1 makes the label take all the width the unit leaves, which pushes the
    // unit text to the right end of the header.
    labelStyle.setWidth(0);
    labelStyle.setWeight(1);

    TextStyle unitStyle = (TextStyle) componentFactory.create(textStyleProductId);
    unitStyle.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    unitStyle.setGravity(Gravity.RIGHT);

    labelUI.applyStyle(labelStyle);
    _unitUI.applyStyle(unitStyle);

    _layoutUI.addElement(headerLayoutUI);

    // Sets the unit view from the current state: with no unit yet the text is empty and the view
    // is visible, since _showPriceUnit starts true.
    updateUnitViewText();
    updateUnitViewVisibility();
  }

  private void updateUnitViewText() {
    if (_unit != null) {
      _unitUI.setText(_unit.getName());
    } else {
      _unitUI.setText(null);
    }
  }

  private void updateUnitViewVisibility() {
    // GONE rather than INVISIBLE, so the hidden unit gives up its space and the weighted label
    // fills the row.
    int visibility = _showPriceUnit ? View.VISIBLE : View.GONE;
    _unitUI.setVisibility(visibility);
  }
}
