package com.pelmeria.android.ui.text;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The style of a secondary text, such as a price in a row.
 */
@ProductId
public interface SecondaryTextStyle extends TextStyle {
}
