/*
 * Shows net and gross scale prices as two labeled rows stacked vertically, and leaves the choice
 * of which rows appear to a NetAndGrossPriceViewController. The unit is shown on exactly one row:
 * the net row when the controller says net should be displayed, otherwise the gross row. assemble
 * must run first, since it creates every view the setters touch. setPrice, setPriceDisplayUnit and
 * showPriceUnit all end in updateUnit.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmeria.android.model.shop.price.GrossNetPrice;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.R;

import java.util.Objects;

@Product(path = "commerce/wholesale", productId = CombinedScalePriceController.class)
public class DefaultCombinedScalePriceController implements CombinedScalePriceController {

  private LinearLayoutUI _layoutUI;
  @NonNull
  private LabeledScalePriceView _netPriceView;
  @NonNull
  private LabeledScalePriceView _grossPriceView;
  @NonNull
  private NetAndGrossPriceViewController _priceViewController;
  /**
   * Current display unit, null until setPriceDisplayUnit supplies one, and passed as is to both
   * rows.
   */
  private Unit _unit;
  private boolean _showPriceUnit = true;

  @Override
  @NonNull
  public ComponentUI getComponent() {
    return _layoutUI;
  }

  @Override
  public void setPrice(GrossNetPrice price) {
    _priceViewController.setPrice(price);
    // The unit is placed again after the price changes, because whether the net row is displayed
    // can change with the new price.
    updateUnit();
  }

  @Override
  public void setPriceDisplayUnit(Unit unit) {
    // Objects.equals counts two nulls as equal, so repeating the same unit, null included, causes
    // no update.
    if (!Objects.equals(_unit, unit)) {
      _unit = unit;
      updateUnit();
    }
  }

  @Override
  public void showBestPriceOnly(boolean showBestPriceOnly) {
    _priceViewController.showBestPriceOnly(showBestPriceOnly);
  }

  @Override
  public void showPriceUnit(boolean showPriceUnit) {
    if (_showPriceUnit != showPriceUnit) {
      _showPriceUnit = showPriceUnit;
      updateUnit();
    }
  }

  /**
   * This method gets called by a ComponentFactory when a component is actually requested.
   *
   * @param componentFactory the Assembly's container
   * @param context          a context object that can be used to inspect the parent widget (if any)
   */
  @Override
  public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {
    _layoutUI = componentFactory.create(LinearLayoutUI.class);

    _netPriceView = componentFactory.create(LabeledScalePriceView.class);
    _netPriceView.setLabel(R.string.price_net);
    _layoutUI.addElement(_netPriceView);

    _grossPriceView = componentFactory.create(LabeledScalePriceView.class);
    _grossPriceView.setLabel(R.string.price_gross);
    _layoutUI.addElement(_grossPriceView);

    LinearLayoutStyle layoutStyle = componentFactory.create(LinearLayoutStyle.class);
    layoutStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    layoutStyle.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    layoutStyle.setOrientation(LinearLayout.VERTICAL);
    _layoutUI.applyStyle(layoutStyle);

    // Both rows get the same settings, a vertical container, so the label and price stack inside
    // each row.
    LabeledPriceViewStyle grossPriceStyle = createLabeledPriceViewStyle(componentFactory);
    LabeledPriceViewStyle netPriceStyle = createLabeledPriceViewStyle(componentFactory);

    _priceViewController = new NetAndGrossPriceViewController(
        _grossPriceView,
        grossPriceStyle,
        _netPriceView,
        netPriceStyle);

    // The theme's default spacing is used when both prices are visible.
    _priceViewController.setBothPricesVisibleSpacing(AppTheme.getDefaultSpacing());
  }

  @NonNull
  private LabeledPriceViewStyle createLabeledPriceViewStyle(@NonNull ComponentFactory componentFactory) {
    LabeledPriceViewStyle priceStyle = componentFactory.create(LabeledPriceViewStyle.class);
    priceStyle.getContainerStyle().setOrientation(LinearLayout.VERTICAL);
    return priceStyle;
  }

  /**
   * Example: with _showPriceUnit true and a net price to display, the net row gets (unit, true)
   * and the gross row gets (unit, false). Without a net price the two flags swap. With
   * _showPriceUnit false, both rows get false.
   */
  private void updateUnit() {
    boolean hasNetPrice = _priceViewController.shouldDisplayNetPrice();
    _netPriceView.setPriceDisplayUnit(_unit, _showPriceUnit && hasNetPrice);
    _grossPriceView.setPriceDisplayUnit(_unit, _showPriceUnit && !hasNetPrice);
  }
}
