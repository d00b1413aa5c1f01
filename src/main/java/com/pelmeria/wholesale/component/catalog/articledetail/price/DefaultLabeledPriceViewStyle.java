/*
 * Supplies the style bundle for a labeled price row: a label text style, a unit text style and a
 * container layout style. All three are built in assemble, so the getters return null until it has
 * run. Callers adjust the returned objects directly, for example the container orientation or the
 * label font.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.text.PrimaryTextStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale", productId = LabeledPriceViewStyle.class)
public class DefaultLabeledPriceViewStyle implements LabeledPriceViewStyle, ComponentAssembly {
  private TextStyle _labelStyle;
  private TextStyle _unitStyle;
  private LinearLayoutStyle _containerStyle;

  @NonNull
  @Override
  public TextStyle getLabelStyle() {
    return _labelStyle;
  }

  @NonNull
  @Override
  public TextStyle getUnitStyle() {
    return _unitStyle;
  }

  @NonNull
  @Override
  public LinearLayoutStyle getContainerStyle() {
    return _containerStyle;
  }

  @Override
  public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {
    createLabelStyle(componentFactory);
    createUnitStyle(componentFactory);
    createContainerStyle(componentFactory);
  }

  private void createLabelStyle(@NonNull ComponentFactory componentFactory) {
    _labelStyle = createTextStyle(componentFactory);
    // Width 0 and weight 1 make the label fill whatever space the unit leaves when the container
    // is horizontal.
    _labelStyle.setWidth(0);
    _labelStyle.setWeight(1);
    _labelStyle.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  private void createUnitStyle(@NonNull ComponentFactory componentFactory) {
    _unitStyle = createTextStyle(componentFactory);
    // The unit keeps its natural size so it sits beside the stretched label.
    _unitStyle.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    _unitStyle.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  private void createContainerStyle(@NonNull ComponentFactory componentFactory) {
    // Only the width is set here; the orientation is left to the caller.
    _containerStyle = componentFactory.create(LinearLayoutStyle.class);
    // The container spans the full parent width.
    _containerStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
  }

  private TextStyle createTextStyle(@NonNull ComponentFactory componentFactory) {
    // Label and unit styles both come from the primary text style product.
    return componentFactory.create(PrimaryTextStyle.class);
  }
}
