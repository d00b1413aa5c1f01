package com.pelmeria.wholesale.component.world;

import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of the section titles of the world screen.
 */
@ProductId
public interface WorldViewSectionTextStyle extends TextStyle {
}
