/*
 * Groups the three sub-styles that a labeled price view applies: the container layout, the label
 * text and the unit text. The simple labeled view uses only the first two.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.NonNull;

import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface LabeledPriceViewStyle {

    @NonNull
    LinearLayoutStyle getContainerStyle();

    @NonNull
    TextStyle getLabelStyle();

    @NonNull
    TextStyle getUnitStyle();
}
