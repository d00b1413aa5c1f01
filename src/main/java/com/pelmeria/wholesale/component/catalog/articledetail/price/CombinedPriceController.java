/*
 * Contract for a controller that renders a GrossNetPrice with an optional display unit. It can
 * limit output to the best price, show or hide the unit, and exposes its view as a ComponentUI.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.NonNull;

import com.pelmeria.android.model.shop.price.GrossNetPrice;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

@ProductId
public interface CombinedPriceController extends ComponentAssembly {

  void setPrice(GrossNetPrice grossNetPrice);

  void setPriceDisplayUnit(Unit unit);

  void showBestPriceOnly(boolean showBestPriceOnly);

  void showPriceUnit(boolean showPriceUnit);

  @NonNull
  ComponentUI getComponent();

}
