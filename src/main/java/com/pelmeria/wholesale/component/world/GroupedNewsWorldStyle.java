/*
 * Contract for the styles of a grouped-news screen: the list layout, the section title text and
 * the action color state list.
 */
package com.pelmeria.wholesale.component.world;

import android.content.res.ColorStateList;

import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface GroupedNewsWorldStyle {
    LinearLayoutStyle getLayoutStyle();
    TextStyle getTitleStyle();
    ColorStateList getActionColor();
}
